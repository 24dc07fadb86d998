package unnamed;

import kotlin.ranges.RangesKt;

/** Stand-in for the shrunk Kotlin range helpers; hands on to kotlin-stdlib. */
public final class j10 {
    private j10() {}

    /** {@code coerceIn}: the value within [min, max]. */
    public static double l(double value, double min, double max) {
        return RangesKt.coerceIn(value, min, max);
    }
}
