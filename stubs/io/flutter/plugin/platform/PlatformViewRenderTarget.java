package io.flutter.plugin.platform;

import android.view.Surface;

/** Stand-in for the Flutter engine's platform-view render target: the surface a platform view is drawn into. */
public interface PlatformViewRenderTarget {
    long getId();

    void release();

    void scheduleFrame();

    Surface getSurface();

    int getWidth();

    int getHeight();

    void resize(int width, int height);
}
