package io.flutter.view;

import android.view.Surface;

/** Stand-in for the Flutter engine's texture registry: the surface producer the app draws into. */
public interface TextureRegistry {
    /** A texture Flutter shows, with a surface the app renders into. */
    interface SurfaceProducer {
        /** Told when the producer's surface comes and goes. */
        interface Callback {
            default void onSurfaceAvailable() {}

            default void onSurfaceCleanup() {}
        }

        long id();

        void release();

        void setCallback(Callback callback);

        Surface getSurface();

        void setSize(int width, int height);

        int getWidth();

        int getHeight();

        void scheduleFrame();
    }
}
