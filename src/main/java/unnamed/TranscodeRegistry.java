package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The player's transcodes (the player's part; only what TaskRunnable kind 10 needs): the active one as
 * (task id, transformer, output file), and the sink its events go to.
 */
public final class TranscodeRegistry {
    public static ValueHolder activeTask;
    public static final List<ValueHolder> tasks = new ArrayList<>();
    public static StreamSink events;

    private TranscodeRegistry() {}

    public static void unregister(ValueHolder task) {
        tasks.remove(task);
    }

    public static void sendEvent(Map event) {
        if (events != null) {
            events.success(event);
        }
    }
}
