package unnamed;

import android.os.Handler;
import android.os.Looper;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The player's event channel and view registry (one object; the files also call it PlayerChannel,
 * PlayerDefaults, PlayerEvents and PlayerRegistry). It holds the Dart side's sink while Dart listens and
 * sends each event map on the main thread, keeps the views by id and the one whose state is reported,
 * and holds the player defaults that new views start from.
 */
public final class PlayerEventChannel implements ChannelSink {
    public static final PlayerEventChannel INSTANCE = new PlayerEventChannel();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Views by view id. */
    public static final HashMap players = new HashMap();
    public static StreamSink sink;
    /** The view whose state is sent; set by the channel code. */
    public static Object activeView;

    public static boolean tunnelingEnabled;
    public static String decoderPreference = "";
    public static boolean frameRateMatchingEnabled;
    public static String codecLabel = "disabled";
    public static String passthroughMode = "disabled";
    public static Set passthroughCodecs = Collections.unmodifiableSet(new LinkedHashSet());
    public static String passthroughOutput = "";
    public static boolean subtitlesEnabled;
    public static boolean tunnelingDisabled;

    private PlayerEventChannel() {}

    /** Sends one event to Dart while it listens; from another thread it is posted to the main thread. */
    public static void sendEvent(Map event) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> sendEvent(event));
            return;
        }
        StreamSink current = sink;
        if (current != null) {
            current.success(event);
        }
    }

    /** The view no longer reports state. */
    public static void unregister(Object view) {
        if (activeView == view) {
            activeView = null;
        }
    }

    @Override
    public void onListen(Object arguments, StreamSink eventSink) {
        sink = eventSink;
    }

    @Override
    public void onCancel() {
        sink = null;
    }
}
