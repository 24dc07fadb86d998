/*
 * Each producer gets an id counting up from zero, its own SurfaceTexture, and a Surface made on
 * the first getSurface call and kept until release.
 */
package io.flutter.embedding.engine.renderer;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import io.flutter.view.TextureRegistry;

/** Stand-in for the Flutter engine's renderer: creates surface producers, each with its own id. */
public final class FlutterRenderer implements TextureRegistry {
    private long nextId;

    /** Creates a surface producer; {@code lifecycle} 1 resets its surface in the background. */
    public SurfaceProducer createSurfaceProducer(int lifecycle) {
        return new Producer(nextId++);
    }

    private static final class Producer implements SurfaceProducer {
        private final long id;
        private final SurfaceTexture texture = new SurfaceTexture(false);
        private Surface surface;
        private int width = 1;
        private int height = 1;
        private Callback callback;

        Producer(long id) {
            this.id = id;
        }

        @Override
        public long id() {
            return id;
        }

        @Override
        public void release() {
            if (surface != null) {
                surface.release();
                surface = null;
            }
            texture.release();
        }

        @Override
        public void setCallback(Callback callback) {
            this.callback = callback;
        }

        @Override
        public Surface getSurface() {
            if (surface == null) {
                surface = new Surface(texture);
            }
            return surface;
        }

        @Override
        public void setSize(int width, int height) {
            this.width = width;
            this.height = height;
            texture.setDefaultBufferSize(width, height);
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        /**
         * Does nothing in this stub, unlike Flutter, where it asks the engine to draw a new frame.
         */
        @Override
        public void scheduleFrame() {}
    }
}
