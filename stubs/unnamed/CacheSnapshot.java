package unnamed;

/** Stand-in for a committed disk-cache entry. */
public final class CacheSnapshot {
    public final String key;
    public final byte[] data;

    CacheSnapshot(String key, byte[] data) {
        this.key = key;
        this.data = data;
    }
}
