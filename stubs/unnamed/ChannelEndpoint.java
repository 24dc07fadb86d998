package unnamed;

/** Stand-in for the Flutter engine's method channel: a named channel on a messenger. */
public final class ChannelEndpoint {
    private final Messenger messenger;
    private final String name;

    public ChannelEndpoint(Messenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /** Messages stay decoded in this engine, so the codec and the task queue are not used. */
    public ChannelEndpoint(Messenger messenger, String name, Object codec, Object taskQueue) {
        this(messenger, name);
    }

    public void setCallHandler(MethodCallHandler handler) {
        messenger.setHandler(name, handler);
    }
}
