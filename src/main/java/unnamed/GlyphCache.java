package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** The ASS renderer's cache: at most {@code entries} values, the least recently used dropped first. */
public final class GlyphCache extends LinkedHashMap<Object, Object> {
    public final int entries;

    public GlyphCache(int entries) {
        super(16, 0.75f, true);
        this.entries = entries;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
        return size() > entries;
    }
}
