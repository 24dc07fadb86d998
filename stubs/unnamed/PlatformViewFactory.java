package unnamed;

import android.content.Context;

/** Stand-in for the Flutter embedding's platform-view factory, registered with the engine under a view type. */
public interface PlatformViewFactory {
    /** args: the creation parameters' bytes as Dart sent them (a ByteBuffer), or null without any. */
    gx3 create(Context context, int viewId, Object args);
}
