package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the shrunk Kotlin map helpers. */
public final class lv2 {
    private lv2() {}

    /** {@code mapOf(pairs)}: a map keeping the pairs' order; a later key wins. */
    public static Map u0(bs3... pairs) {
        Map map = new LinkedHashMap(pairs.length * 2);
        for (bs3 pair : pairs) {
            map.put(pair.a, pair.b);
        }
        return map;
    }
}
