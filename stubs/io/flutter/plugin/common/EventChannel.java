package io.flutter.plugin.common;

import unnamed.ChannelSink;
import unnamed.Messenger;

/**
 * Stand-in for the Flutter engine's event channel. Dart listens and cancels with the method calls
 * "listen" and "cancel" on the channel's name; events go back to Dart on the same name.
 */
public final class EventChannel {
    private final Messenger messenger;
    private final String name;

    public EventChannel(Messenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /** Sets the stream handler. */
    public void setStreamHandler(ChannelSink handler) {
        if (handler == null) {
            messenger.setHandler(name, null);
            return;
        }
        messenger.setHandler(name, (call, result) -> {
            switch (call.method) {
                case "listen":
                    handler.onListen(call.arguments, event -> messenger.send(name, event));
                    result.success(null);
                    return;
                case "cancel":
                    handler.onCancel();
                    result.success(null);
                    return;
                default:
                    result.notImplemented();
            }
        });
    }
}
