package io.flutter.embedding.engine;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.renderer.FlutterRenderer;
import unnamed.SystemChannels;

/**
 * Stand-in for the Flutter engine: its renderer (textures), its Dart executor (channels) and its
 * system channels. The engines that run (the activity's, and background ones that workers start)
 * are listed in {@link #RUNNING}, so the Dart side can reach each one's channels.
 */
public final class FlutterEngine {
    public static final List<FlutterEngine> RUNNING = new CopyOnWriteArrayList<>();

    private final FlutterRenderer renderer = new FlutterRenderer();
    private final DartExecutor dartExecutor = new DartExecutor();
    /** The system channels, made when the engine starts on an activity. */
    public SystemChannels systemChannels;

    public FlutterEngine() {
        RUNNING.add(this);
    }

    public FlutterRenderer getRenderer() {
        return renderer;
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    /** Stops the engine: its channels are no longer reachable. */
    public void destroy() {
        RUNNING.remove(this);
    }
}
