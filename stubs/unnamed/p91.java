package unnamed;

import java.util.Map;
import kotlin.collections.MapsKt;

/** Stand-in for Kotlin's shrunk empty map: {@code u} is emptyMap(). Hands on to kotlin-stdlib. */
public final class p91 {
    public static final Map u = MapsKt.emptyMap();

    private p91() {}
}
