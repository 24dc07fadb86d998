package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the image loader's disk cache: entries by key, in memory. */
public final class DiskCache {
    private final Map<String, CacheSnapshot> entries = new HashMap<>();

    /** Starts writing the entry under key. */
    public ByteCache edit(String key, byte[] data) {
        return new ByteCache(this, new CacheEntry(key, data));
    }

    synchronized void complete(CacheEntry entry, boolean success) {
        if (success) {
            entries.put(entry.key, new CacheSnapshot(entry.key, entry.data));
        } else {
            entries.remove(entry.key);
        }
    }

    public synchronized CacheSnapshot get(String key) {
        return entries.get(key);
    }
}
