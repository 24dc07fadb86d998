package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Kotlin's shrunk map helpers: {@code u0} is mapOf over {@link bs3} pairs. */
public final class lv2 {
    private lv2() {}

    public static Map u0(bs3[] pairs) {
        LinkedHashMap map = new LinkedHashMap();
        for (bs3 pair : pairs) {
            map.put(pair.a, pair.b);
        }
        return map;
    }
}
