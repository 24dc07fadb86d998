package unnamed;

/**
 * Stand-in for Media3's PlayerMessage: a type and payload sent once to a target
 * ({@link VideoPlayer#frameMetadataListener}, which keeps the GL view it is given).
 */
public final class PlayerMessage {
    public boolean sent;
    public int type;
    public Object payload;
    private final VideoPlayer.MessageTarget target;

    PlayerMessage(VideoPlayer.MessageTarget target) {
        this.target = target;
    }

    public PlayerMessage send() {
        Checks.checkState(!sent);
        sent = true;
        target.handleMessage(type, payload);
        return this;
    }
}
