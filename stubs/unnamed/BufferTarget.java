package unnamed;

/** Stand-in for Media3's shrunk player names that per-player buffer targets are keyed by. */
public enum BufferTarget {
    PRIMARY("preload");

    public final String key;

    BufferTarget(String key) {
        this.key = key;
    }
}
