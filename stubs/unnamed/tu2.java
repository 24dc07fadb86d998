package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the shrunk Kotlin map builder ({@code buildMap}): put entries, then {@code b()} builds a read-only map. */
public final class tu2 extends LinkedHashMap<Object, Object> {
    public Map b() {
        return Collections.unmodifiableMap(this);
    }
}
