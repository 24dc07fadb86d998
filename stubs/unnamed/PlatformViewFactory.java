package unnamed;

import android.content.Context;

/** Stand-in for the Flutter embedding's platform-view factory, registered with the engine under a view type. */
public interface PlatformViewFactory {
    gx3 create(Context context, int viewId, Object args);
}
