package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Kotlin's shrunk map builders over {@link KeyValue}: insertion-ordered, a later key wins. */
public final class MapUtils {
    private MapUtils() {}

    public static Map mapOf(KeyValue... entries) {
        LinkedHashMap map = new LinkedHashMap();
        for (KeyValue entry : entries) {
            map.put(entry.first, entry.second);
        }
        return map;
    }

    public static Map toMap(Iterable<KeyValue> entries) {
        LinkedHashMap map = new LinkedHashMap();
        for (KeyValue entry : entries) {
            map.put(entry.first, entry.second);
        }
        return map;
    }
}
