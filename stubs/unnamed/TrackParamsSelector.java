package unnamed;

import android.content.Context;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

/**
 * Stand-in for Media3's shrunk DefaultTrackSelector as the app's selector holds it:
 * {@code getTrackParams()} and {@code setTrackParams}/{@code applyTrackParams} read and write its
 * parameters, {@code mappedTrackInfo} is the mapped track info of the last selection.
 */
public final class TrackParamsSelector extends DefaultTrackSelector {
    public RendererTrackMapping mappedTrackInfo;

    public TrackParamsSelector(Context context) {
        super(context);
    }

    public TrackParams getTrackParams() {
        return new TrackParams(getParameters());
    }

    public void setTrackParams(TrackParams params) {
        setParameters(params.real);
    }

    public void applyTrackParams(TrackParams params) {
        setParameters(params.real);
    }
}
