package unnamed;

import org.landetec.androidtv.LibretroBridge;

/** Hands the game event channel's sink to the bridge while Dart listens. */
public final class GameEventStreamHandler implements ChannelSink {
    private final LibretroBridge bridge;

    public GameEventStreamHandler(LibretroBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onListen(Object arguments, StreamSink sink) {
        bridge.eventSink = sink;
    }

    @Override
    public void onCancel() {
        bridge.eventSink = null;
    }
}
