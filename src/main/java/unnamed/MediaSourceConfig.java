package unnamed;

import android.net.Uri;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.text.SubtitleParser;
import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * The extractors factory the media-source factory is given: the view's extractors, with the Dolby Vision
 * hooks (whether the item strips Dolby Vision, the compatibility mode, the P7-to-P8 NAL conversion and the
 * compatibility report) kept for the conversion, which is not done yet.
 */
public final class MediaSourceConfig implements ExtractorsFactory {
    public final DataSourceBinding delegate;
    public final Function0 stripDolbyVision;
    public final Function0 compatMode;
    public final Function3 convertNal;
    public final Function1 compatReport;
    public final int tag;

    public MediaSourceConfig(DataSourceBinding delegate, Function0 stripDolbyVision, Function0 compatMode, Function3 convertNal, Function1 compatReport, int tag) {
        this.delegate = delegate;
        this.stripDolbyVision = stripDolbyVision;
        this.compatMode = compatMode;
        this.convertNal = convertNal;
        this.compatReport = compatReport;
        this.tag = tag;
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
