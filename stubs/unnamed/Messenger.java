package unnamed;

import android.util.Log;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Flutter engine's binary messenger. Messages stay decoded (Flutter's standard
 * value types) on their way between the Dart-side stand-in and the handlers registered per channel.
 */
public final class Messenger {
    /** The Dart side's end: receives what the platform side sends on a channel (event-channel events). */
    public interface Receiver {
        void receive(String channel, Object message);
    }

    private final Map<String, MethodCallHandler> handlers = new HashMap<>();
    public Receiver receiver;

    public void setHandler(String channel, MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /** Whether a handler is registered on the channel. */
    public boolean handles(String channel) {
        return handlers.containsKey(channel);
    }

    /** A method call from Dart: answered by the channel's handler; a channel without one is not implemented. */
    public void invoke(String channel, MethodCall call, MethodResult result) {
        MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            result.notImplemented();
            return;
        }
        try {
            handler.onMethodCall(call, result);
        } catch (RuntimeException e) {
            result.error("error", e.getMessage(), Log.getStackTraceString(e));
        }
    }

    public void send(String channel, Object message) {
        if (receiver != null) {
            receiver.receive(channel, message);
        }
    }
}
