package unnamed;

import android.os.Handler;
import android.os.Looper;
import java.util.Map;

/** The player's event sender (the player's part; only what TaskRunnable kind 11 needs). */
public final class PlayerEventChannel {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static StreamSink sink;

    private PlayerEventChannel() {}

    public static void sendEvent(Map event) {
        if (sink != null) {
            sink.success(event);
        }
    }
}
