package unnamed;

import java.util.Map;
import kotlin.collections.builders.MapBuilder;

/** Stand-in for Kotlin's shrunk map builder ({@code buildMap}): {@code b} builds the read-only map. Hands on to kotlin-stdlib. */
public final class tu2 {
    private final MapBuilder builder = new MapBuilder();

    public Object put(Object key, Object value) {
        return builder.put(key, value);
    }

    public Object get(Object key) {
        return builder.get(key);
    }

    public Map b() {
        return builder.build();
    }
}
