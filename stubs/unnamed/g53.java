package unnamed;

/** Stand-in for Play services Cast's seek options (shrunk): the position in milliseconds. */
public final class g53 {
    public final long a;

    public g53(long positionMs) {
        this.a = positionMs;
    }
}
