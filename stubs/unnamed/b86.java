package unnamed;

/** Stand-in for Play services Cast's device client (shrunk): the receiver's connection and volume (0..1). */
public final class b86 {
    public boolean connected = true;
    public double v = 1.0;

    public boolean i() {
        return connected;
    }

    /** Runs a remote call built with {@link iw0} on the receiver (kind 1 = write); nothing runs once disconnected. */
    public Object c(int kind, Object call) {
        if (connected) {
            ((Runnable) call).run();
        }
        return null;
    }
}
