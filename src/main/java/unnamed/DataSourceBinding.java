/*
 * Wraps a TrackRendererFactory as an ExtractorsFactory: each of the four overridden calls is
 * forwarded to delegate unchanged, and the view and parser factory are kept alongside it.
 */
package unnamed;

import android.net.Uri;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.text.SubtitleParser;
import io.flutter.plugin.platform.PlatformView;
import java.util.List;
import java.util.Map;

/** The view's extractors: the ASS-aware track extractors, bound to the view that plays them. */
public final class DataSourceBinding implements ExtractorsFactory {
    public final PlatformView view;
    public final TrackRendererFactory delegate;
    public final AssParserFactory parserFactory;

    public DataSourceBinding(PlatformView view, TrackRendererFactory delegate, AssParserFactory parserFactory) {
        this.view = view;
        this.delegate = delegate;
        this.parserFactory = parserFactory;
    }

    @Override
    public Extractor[] createExtractors() {
        return delegate.createExtractors();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map<String, List<String>> responseHeaders) {
        // The URI and response headers pass through untouched, so choosing extractors by content
        // is left to the delegate.
        return delegate.createExtractors(uri, responseHeaders);
    }

    @Override
    public ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory factory) {
        // The setters return this rather than the delegate's own return value, so a caller
        // chaining further setters keeps configuring through the binding.
        delegate.setSubtitleParserFactory(factory);
        return this;
    }

    @Override
    public ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean enabled) {
        delegate.experimentalSetTextTrackTranscodingEnabled(enabled);
        return this;
    }
}
