package unnamed;

/** Stand-in for a disk-cache entry being written. */
public final class CacheEntry {
    public final String key;
    final byte[] data;

    public CacheEntry(String key, byte[] data) {
        this.key = key;
        this.data = data;
    }
}
