package unnamed;

/** Stand-in for the Flutter engine's method channel: a named channel on a messenger. */
public final class ChannelEndpoint {
    private final Messenger messenger;
    private final String name;

    public ChannelEndpoint(Messenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setCallHandler(MethodCallHandler handler) {
        messenger.setHandler(name, handler);
    }
}
