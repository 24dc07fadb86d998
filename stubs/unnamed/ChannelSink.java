package unnamed;

/** Stand-in for the Flutter engine's event-channel stream handler: told when Dart listens and cancels. */
public interface ChannelSink {
    void onListen(Object arguments, StreamSink sink);

    void onCancel();
}
