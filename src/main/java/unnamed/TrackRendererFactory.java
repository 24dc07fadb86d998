package unnamed;

import android.net.Uri;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.text.SubtitleParser;
import java.util.List;
import java.util.Map;

/**
 * The extractors for the player's media: subtitle tracks in the container are parsed while extracting by
 * the ASS-aware parser factory, so an ASS track reaches the ASS renderer, which hands it to the ASS
 * subtitle view that the holder gives once it exists.
 */
public final class TrackRendererFactory implements ExtractorsFactory {
    public final ExtractorsFactory delegate;
    public final AssParserFactory parserFactory;
    public final AssRenderer renderer;
    public final ReferenceHolder viewHolder;

    public TrackRendererFactory(RendererFactory delegate, AssParserFactory parserFactory, AssRenderer renderer, ReferenceHolder viewHolder) {
        this.delegate = delegate;
        this.parserFactory = parserFactory;
        this.renderer = renderer;
        this.viewHolder = viewHolder;
        renderer.viewSupplier = viewHolder;
        delegate.setSubtitleParserFactory(parserFactory);
    }

    @Override
    public Extractor[] createExtractors() {
        return delegate.createExtractors();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map<String, List<String>> responseHeaders) {
        return delegate.createExtractors(uri, responseHeaders);
    }

    @Override
    public ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory factory) {
        delegate.setSubtitleParserFactory(factory);
        return this;
    }

    @Override
    public ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean enabled) {
        delegate.experimentalSetTextTrackTranscodingEnabled(enabled);
        return this;
    }
}
