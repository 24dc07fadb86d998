package unnamed;

import android.os.Looper;

/** Stand-in for a Media3 renderer whose output runs on a looper (the player's part; only what TaggedCallback tag 14 needs). */
public class SinkRenderer implements MediaRenderer {
    public final FrameSinkAdapter output;
    public final Looper outputLooper;

    public SinkRenderer(FrameSinkAdapter output, Looper outputLooper) {
        this.output = output;
        this.outputLooper = outputLooper;
    }
}
