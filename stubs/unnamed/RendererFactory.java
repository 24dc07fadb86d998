package unnamed;

import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Media3's shrunk DefaultExtractorsFactory as the player sets it up: the seeking
 * flags, the closed-caption formats of MPEG-TS streams, the TS timestamp search bytes and the TS mode.
 */
public final class RendererFactory implements ExtractorsFactory {
    private final DefaultExtractorsFactory real = new DefaultExtractorsFactory();

    public RendererFactory(SyncFlags flags, List formats, int timestampSearchBytes, int tsMode) {
        // Each format given is rebuilt with only its sample MIME type and accessibility channel,
        // so Media3 gets no other field of these caption formats.
        List<androidx.media3.common.Format> captionFormats = new ArrayList<>();
        for (Object format : formats) {
            Format shrunk = (Format) format;
            captionFormats.add(new androidx.media3.common.Format.Builder()
                    .setSampleMimeType(shrunk.sampleMimeType)
                    .setAccessibilityChannel(shrunk.accessibilityChannel)
                    .build());
        }
        synchronized (flags) {
            real.setConstantBitrateSeekingEnabled(flags.enabled).setConstantBitrateSeekingAlwaysEnabled(flags.active);
        }
        real.setTsSubtitleFormats(captionFormats).setTsExtractorTimestampSearchBytes(timestampSearchBytes).setTsExtractorMode(tsMode);
    }

    @Override
    public Extractor[] createExtractors() {
        return real.createExtractors();
    }

    @Override
    public Extractor[] createExtractors(android.net.Uri uri, java.util.Map<String, List<String>> responseHeaders) {
        return real.createExtractors(uri, responseHeaders);
    }

    @Override
    public ExtractorsFactory setSubtitleParserFactory(androidx.media3.extractor.text.SubtitleParser.Factory parserFactory) {
        real.setSubtitleParserFactory(parserFactory);
        return this;
    }

    @Override
    public ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean enabled) {
        real.experimentalSetTextTrackTranscodingEnabled(enabled);
        return this;
    }
}
