package unnamed;

import android.content.Context;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

/**
 * Stand-in for Media3's shrunk DefaultTrackSelector as the app's selector holds it: {@code p()} and
 * {@code set}/{@code v} read and write its parameters, {@code c} is the mapped track info of the last
 * selection.
 */
public final class ey0 extends DefaultTrackSelector {
    public gv2 c;

    public ey0(Context context) {
        super(context);
    }

    public TrackParams p() {
        return new TrackParams(getParameters());
    }

    public void set(TrackParams params) {
        setParameters(params.real);
    }

    public void v(TrackParams params) {
        setParameters(params.real);
    }
}
