package unnamed;

import java.util.Collections;
import java.util.List;
import kotlin.collections.ArraysKt;

/** Stand-in for Kotlin's shrunk list builders. */
public final class ListUtil {
    private ListUtil() {}

    public static List singletonList(Object item) {
        return Collections.singletonList(item);
    }

    public static List listOf(Object[] items) {
        return ArraysKt.asList(items);
    }
}
