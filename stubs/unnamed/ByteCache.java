package unnamed;

import java.util.HashMap;

/**
 * Stand-in for a merged class: the Flutter engine's restoration channel (value: the restoration
 * data as bytes; requested: the framework has asked for it), and an editor of the disk cache
 * (cache: the DiskCache; value: the CacheEntry being written).
 */
public final class ByteCache {
    public boolean requested;
    public Object value;
    public Object cache;

    /** A restoration channel holding data (may be null). */
    public ByteCache(byte[] data) {
        this.value = data;
    }

    /** An editor of entry in cache. */
    public ByteCache(DiskCache cache, CacheEntry entry) {
        this.cache = cache;
        this.value = entry;
    }

    /** The restoration data as the framework reads it: enabled, and the bytes. */
    public static HashMap decode(byte[] data) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("enabled", true);
        map.put("data", data);
        return map;
    }

    /** Ends the edit: a successful one publishes the entry, a failed one drops it. */
    public void complete(boolean success) {
        ((DiskCache) cache).complete((CacheEntry) value, success);
    }
}
