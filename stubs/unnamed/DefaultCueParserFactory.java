package unnamed;

import java.util.Map;

/**
 * Stand-in for Media3's default subtitle-parser factory (DefaultSubtitleParserFactory): the
 * subtitle MIME types it parses, each with its cue-replacement behaviour, and a parser for each.
 */
public final class DefaultCueParserFactory {
    private final Map<String, Integer> behaviours;

    /** MIME type to cue-replacement behaviour. */
    public DefaultCueParserFactory(Map<String, Integer> behaviours) {
        this.behaviours = behaviours;
    }

    public boolean supportsFormat(Format format) {
        return behaviours.containsKey(format.sampleMimeType);
    }

    public int getCueReplacementBehavior(Format format) {
        return behaviours.get(supported(format));
    }

    public CueParser create(Format format) {
        return new Parser(supported(format));
    }

    private String supported(Format format) {
        if (!supportsFormat(format)) {
            throw new IllegalArgumentException("Unsupported MIME type: " + format.sampleMimeType);
        }
        return format.sampleMimeType;
    }

    /** A parser of one MIME type. */
    public static final class Parser implements CueParser {
        public final String mimeType;

        Parser(String mimeType) {
            this.mimeType = mimeType;
        }
    }
}
