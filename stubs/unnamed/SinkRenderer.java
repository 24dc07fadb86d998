package unnamed;

import android.os.Looper;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.exoplayer.BaseRenderer;
import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.RendererCapabilities;

/**
 * Stand-in for the player's extra Media3 renderer whose output (the view, through its adapter) runs on
 * a looper. What it would feed the view is not known from the code, so it takes no track: the player
 * never enables it.
 */
public class SinkRenderer extends BaseRenderer implements MediaRenderer {
    public final FrameSinkAdapter output;
    public final Looper outputLooper;

    public SinkRenderer(FrameSinkAdapter output, Looper outputLooper) {
        super(C.TRACK_TYPE_NONE);
        this.output = output;
        this.outputLooper = outputLooper;
    }

    @Override
    public Renderer renderer() {
        return this;
    }

    @Override
    public String getName() {
        return "SinkRenderer";
    }

    @Override
    public int supportsFormat(Format format) {
        return RendererCapabilities.create(C.FORMAT_UNSUPPORTED_TYPE);
    }

    @Override
    public void render(long positionUs, long elapsedRealtimeUs) {
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public boolean isEnded() {
        return true;
    }
}
