package unnamed;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceView;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Media3's spherical GL surface view: a SurfaceView that hands its video surface to
 * its listeners. Plain: no GL projection runs here, and no video surface is made.
 */
public class GlVideoSurfaceView extends SurfaceView {
    public final CopyOnWriteArrayList videoSurfaceListeners = new CopyOnWriteArrayList();

    public GlVideoSurfaceView(Context context) {
        super(context);
    }

    public Surface getVideoSurface() {
        return null;
    }
}
