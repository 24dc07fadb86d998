package unnamed;

import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

/**
 * Stand-in for Media3's shrunk DefaultTrackSelector.Parameters, built from a {@link TrackParamsBuilder};
 * {@code real} holds the real parameters that the selector is given.
 */
public final class TrackParams extends TrackSelectionParameters {
    public final DefaultTrackSelector.Parameters real;

    public TrackParams(TrackParamsBuilder builder) {
        this(builder.build());
    }

    TrackParams(DefaultTrackSelector.Parameters real) {
        super(real.buildUpon());
        this.real = real;
    }
}
