package unnamed;

import android.content.Context;
import io.flutter.plugin.platform.PlatformView;

/** Stand-in for the Flutter embedding's platform-view factory, registered with the engine under a view type. */
public interface PlatformViewFactory {
    /** args: the creation parameters' bytes as Dart sent them (a ByteBuffer), or null without any. */
    PlatformView create(Context context, int viewId, Object args);
}
