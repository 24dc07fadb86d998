package io.flutter.embedding.engine;

/** Stand-in for the Flutter engine's native interface: this engine has no native side. */
public class FlutterJNI {
    private boolean fontManagerPrefetched;

    public void prefetchDefaultFontManager() {
        fontManagerPrefetched = true;
    }

    /** This engine renders without SurfaceControl. */
    public boolean IsSurfaceControlEnabled() {
        return false;
    }
}
