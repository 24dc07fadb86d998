package unnamed;

import java.util.Map;
import kotlin.collections.MapsKt;

/** Stand-in for the shrunk Kotlin empty map ({@code emptyMap()}); hands on to kotlin-stdlib. */
public final class p91 {
    public static final Map u = MapsKt.emptyMap();

    private p91() {}
}
