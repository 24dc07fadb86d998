package unnamed;

/** Stand-in for Kotlin's shrunk coerceIn, one overload a number type (a boxed value unboxes to it). Hands on to kotlin-stdlib. */
public final class RangesKt {
    private RangesKt() {}

    public static int coerceIn(int value, int min, int max) {
        return kotlin.ranges.RangesKt.coerceIn(value, min, max);
    }

    public static long coerceIn(long value, long min, long max) {
        return kotlin.ranges.RangesKt.coerceIn(value, min, max);
    }

    public static float coerceIn(float value, float min, float max) {
        return kotlin.ranges.RangesKt.coerceIn(value, min, max);
    }
}
