package unnamed;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/** Stand-in for the shrunk Kotlin range and math helpers; hands on to kotlin-stdlib. */
public final class MathUtils {
    private MathUtils() {}

    public static IndexRange until(int from, int to) {
        IntRange range = RangesKt.until(from, to);
        return new IndexRange(range.getFirst(), range.getLast());
    }
}
