package unnamed;

import android.view.Surface;

/** Stand-in for Media3 session's surface holder: the surface a controller gave for video. */
public final class VideoSurface {
    public final Surface surface;

    public VideoSurface(Surface surface) {
        this.surface = surface;
    }
}
