package unnamed;

import java.util.Set;
import kotlin.collections.ArraysKt;

/** Stand-in for Kotlin's shrunk {@code toSet} over an array. Hands on to kotlin-stdlib. */
public final class ArrayUtil {
    private ArrayUtil() {}

    public static Set toSet(Object[] items) {
        return ArraysKt.toSet(items);
    }
}
