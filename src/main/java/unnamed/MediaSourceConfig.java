/*
 * Wraps every extractor the delegate creates so that only video track outputs are replaced by
 * Dolby Vision compatibility outputs, while sniffing, reading, seeking and release go straight to
 * the inner extractor. Both createExtractors variants take the same path through wrap. The
 * subtitle-parser and transcoding settings go to the delegate, and this factory is returned, so
 * chained calls keep the wrapping.
 */
package unnamed;

import android.net.Uri;
import androidx.media3.common.C;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.TrackOutput;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.text.SubtitleParser;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * The extractors factory the media-source factory is given: the view's extractors, whose video tracks
 * go through the Dolby Vision compatibility output (whether the item strips Dolby Vision, the
 * compatibility mode and the P7-to-P8 NAL conversion, asked per track), each telling the compatibility report
 * what it did with a profile 7 track.
 */
public final class MediaSourceConfig implements ExtractorsFactory {
    public final DataSourceBinding delegate;
    /**
     * These four functions are handed unchanged to each video track output made in wrap; this
     * factory never calls them itself.
     */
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
        return wrap(delegate.createExtractors());
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map<String, List<String>> responseHeaders) {
        return wrap(delegate.createExtractors(uri, responseHeaders));
    }

    private Extractor[] wrap(Extractor[] extractors) {
        // The result keeps the delegate's length and order, so position i wraps inner extractor i;
        // an empty array gives an empty result.
        Extractor[] wrapped = new Extractor[extractors.length];
        for (int i = 0; i < extractors.length; i++) {
            // A fresh local per iteration, so each anonymous wrapper captures its own inner
            // extractor.
            Extractor inner = extractors[i];
            wrapped[i] = new Extractor() {
                @Override
                public boolean sniff(ExtractorInput input) throws IOException {
                    return inner.sniff(input);
                }

                @Override
                public void init(ExtractorOutput output) {
                    // The inner extractor gets a forwarding output in place of the player's, so
                    // every track it declares passes through track() below.
                    inner.init(new ExtractorOutput() {
                        @Override
                        public TrackOutput track(int id, int type) {
                            // The player's real track is created first and the compatibility
                            // output wraps it; any type other than C.TRACK_TYPE_VIDEO, such as
                            // audio or text, is returned untouched.
                            TrackOutput track = output.track(id, type);
                            return type == C.TRACK_TYPE_VIDEO ? new DoviTrackOutput(track, stripDolbyVision, compatMode, convertNal, compatReport) : track;
                        }

                        @Override
                        public void endTracks() {
                            // Track-end and seek-map calls are forwarded unchanged, so the player
                            // sees them exactly as the inner extractor reports them.
                            output.endTracks();
                        }

                        @Override
                        public void seekMap(SeekMap seekMap) {
                            output.seekMap(seekMap);
                        }
                    });
                }

                @Override
                public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
                    return inner.read(input, seekPosition);
                }

                @Override
                public void seek(long position, long timeUs) {
                    inner.seek(position, timeUs);
                }

                @Override
                public void release() {
                    inner.release();
                }

                @Override
                public Extractor getUnderlyingImplementation() {
                    // Reports the inner extractor's implementation, not this wrapper, so code that
                    // checks the concrete extractor type sees the real one.
                    return inner.getUnderlyingImplementation();
                }
            };
        }
        return wrapped;
    }

    @Override
    public ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory factory) {
        // Only the delegate holds this setting, and it applies to the extractors it creates, which
        // are then wrapped.
        delegate.setSubtitleParserFactory(factory);
        return this;
    }

    @Override
    public ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean enabled) {
        delegate.experimentalSetTextTrackTranscodingEnabled(enabled);
        return this;
    }
}
