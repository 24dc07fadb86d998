package unnamed;

import kotlin.collections.MapsKt;

/** Stand-in for Kotlin's shrunk map helpers: {@code t0} is mapCapacity. Hands on to kotlin-stdlib. */
public final class lv2 {
    private lv2() {}

    public static int t0(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}
