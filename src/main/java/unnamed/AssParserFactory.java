package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.Consumer;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.DefaultSubtitleParserFactory;
import androidx.media3.extractor.text.SubtitleParser;
import io.github.peerless2012.ass.AssTrack;
import java.nio.charset.StandardCharsets;
import java.util.List;
import kotlin.jvm.functions.Function1;

/**
 * The player's subtitle parser factory: Media3's parsers, and for ASS/SSA also the libass track. An ASS
 * stream's header (in the format's initialization data, else the whole file) starts a track on the ASS
 * renderer, its events are added to it, and the fonts its styles name are found through the lookup.
 */
public final class AssParserFactory implements SubtitleParser.Factory {
    public final Function1 fontLookup;
    public final AssRenderer renderer;
    public final int tag;
    private final DefaultSubtitleParserFactory delegate = new DefaultSubtitleParserFactory();

    public AssParserFactory(Function1 fontLookup, AssRenderer renderer, int tag) {
        this.fontLookup = fontLookup;
        this.renderer = renderer;
        this.tag = tag;
    }

    @Override
    public boolean supportsFormat(Format format) {
        return delegate.supportsFormat(format);
    }

    @Override
    public int getCueReplacementBehavior(Format format) {
        return delegate.getCueReplacementBehavior(format);
    }

    @Override
    public SubtitleParser create(Format format) {
        SubtitleParser parser = delegate.create(format);
        if (!MimeTypes.TEXT_SSA.equals(format.sampleMimeType)) {
            return parser;
        }
        List<byte[]> initData = format.initializationData;
        AssTrack embedded = initData.size() > 1 ? startTrack(initData.get(1)) : null;
        return new SubtitleParser() {
            @Override
            public void parse(byte[] data, int offset, int length, OutputOptions outputOptions, Consumer<CuesWithTiming> output) {
                byte[] chunk = java.util.Arrays.copyOfRange(data, offset, offset + length);
                if (embedded != null) {
                    renderer.addEvents(embedded, chunk);
                } else {
                    startTrack(chunk);
                }
                parser.parse(data, offset, length, outputOptions, output);
            }

            @Override
            public int getCueReplacementBehavior() {
                return parser.getCueReplacementBehavior();
            }

            @Override
            public void reset() {
                parser.reset();
            }
        };
    }

    /** Starts a track with this header, first registering under their own names the fonts its styles name. */
    private AssTrack startTrack(byte[] header) {
        for (String line : new String(header, StandardCharsets.UTF_8).split("\r?\n")) {
            if (line.startsWith("Style:")) {
                String[] fields = line.substring(6).split(",");
                String family = fields.length > 1 ? fields[1].trim() : "";
                if (!family.isEmpty() && renderer.font(family) == null) {
                    byte[] font = (byte[]) fontLookup.invoke(family);
                    if (font != null) {
                        renderer.addFont(family, font);
                    }
                }
            }
        }
        return renderer.newTrack(header);
    }
}
