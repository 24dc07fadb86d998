package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Flutter engine: its renderer (textures), its Dart executor (channels) and its
 * system channels. The engines that run (the activity's, and background ones that workers start)
 * are listed in {@link #RUNNING}, so the Dart side can reach each one's channels.
 */
public final class ol1 {
    public static final List<ol1> RUNNING = new CopyOnWriteArrayList<>();

    public final FlutterRenderer a = new FlutterRenderer();
    public final DartExecutor b = new DartExecutor();
    /** The system channels, made when the engine starts on an activity. */
    public SystemChannels systemChannels;

    public ol1() {
        RUNNING.add(this);
    }

    /** Stops the engine: its channels are no longer reachable. */
    public void destroy() {
        RUNNING.remove(this);
    }
}
