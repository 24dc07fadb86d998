package unnamed;

/**
 * Stand-in for Media3's subtitle parser (SubtitleParser), as a subtitle-parser factory makes it, over
 * the stand-in Format.
 */
public interface CueParser {

    /** Stand-in for Media3's subtitle-parser factory (SubtitleParser.Factory): which formats it parses, how cues replace each other, and the parser. */
    interface Factory {
        boolean supportsFormat(Format format);

        int getCueReplacementBehavior(Format format);

        CueParser create(Format format);
    }
}
