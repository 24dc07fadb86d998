package unnamed;

/** Stand-in for Play services Cast's "set volume" remote call (shrunk): sets the receiver's volume when run. */
public final class q76 implements Runnable {
    private final b86 client;
    private final double volume;

    public q76(b86 client, double volume) {
        this.client = client;
        this.volume = volume;
    }

    @Override
    public void run() {
        client.v = volume;
    }
}
