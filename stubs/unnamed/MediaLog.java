package unnamed;

import androidx.media3.common.util.Log;

/**
 * Stand-in for Media3's shrunk Log as the player reaches it: the sink is set as a field under
 * {@code lock}; a warning goes to that sink, which is also made Media3's own.
 */
public final class MediaLog {
    public static final Object lock = new Object();
    public static Log.Logger logger = Log.Logger.DEFAULT;

    private MediaLog() {}

    public static void warn(String tag, String message) {
        Log.Logger sink;
        synchronized (lock) {
            sink = logger;
        }
        Log.setLogger(sink);
        sink.w(tag, message, null);
    }
}
