package unnamed;

import io.flutter.view.TextureRegistry;
import org.landetec.androidtv.LibretroBridge;

/**
 * Follows the game surface producer: the core pauses and lets go of the surface while it is
 * cleaned up, and gets it back (resuming unless the user paused) when it is available again.
 * Once these callbacks are seen, the bridge's host hooks leave the surface to them.
 */
public final class GameSurfaceCallback implements TextureRegistry.SurfaceProducer.Callback {
    private final LibretroBridge bridge;
    private final TextureRegistry.SurfaceProducer producer;

    public GameSurfaceCallback(LibretroBridge bridge, TextureRegistry.SurfaceProducer producer) {
        this.bridge = bridge;
        this.producer = producer;
    }

    @Override
    public void onSurfaceAvailable() {
        bridge.producerCallbacksObserved = true;
        if (!bridge.isActive()) return;
        bridge.nativeSetSurface(producer.getSurface());
        if (!bridge.userPaused) bridge.nativeResume();
    }

    @Override
    public void onSurfaceCleanup() {
        bridge.producerCallbacksObserved = true;
        if (!bridge.isActive()) return;
        bridge.nativePause();
        bridge.nativeSetSurface(null);
    }
}
