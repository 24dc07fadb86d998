package unnamed;

import java.nio.ByteBuffer;

/** Stand-in for the Flutter engine's platform-view creation request. A display mode of 0 requests none. */
public final class ViewOptions {
    public final int viewId;
    public final String viewType;
    public final double top;
    public final double left;
    public final double width;
    public final double height;
    public final int direction;
    /**
     * An int here, where Flutter's creation request uses an enum.
     */
    public final int displayMode;
    public final ByteBuffer params;

    public ViewOptions(int viewId, String viewType, double top, double left, double width, double height, int direction, int displayMode, ByteBuffer params) {
        this.viewId = viewId;
        this.viewType = viewType;
        this.top = top;
        this.left = left;
        this.width = width;
        this.height = height;
        this.direction = direction;
        this.displayMode = displayMode;
        this.params = params;
    }
}
