package unnamed;

import java.util.Map;

/** Stand-in for Kotlin's shrunk {@code mapOf}: hands on to {@link MapUtils}. */
public final class Maps {
    private Maps() {}

    public static Map mapOf(KeyValue... entries) {
        return MapUtils.mapOf(entries);
    }
}
