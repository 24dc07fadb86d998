package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.collections.MapsKt;

/** Stand-in for Kotlin's shrunk map helpers: {@code t0} is mapCapacity, {@code u0} mapOf(pairs). Hands on to kotlin-stdlib. */
public final class lv2 {
    private lv2() {}

    public static int t0(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }

    /** A map keeping the pairs' order; a later key wins. */
    public static Map u0(bs3... pairs) {
        Map map = new LinkedHashMap(t0(pairs.length));
        for (bs3 pair : pairs) {
            map.put(pair.a, pair.b);
        }
        return map;
    }
}
