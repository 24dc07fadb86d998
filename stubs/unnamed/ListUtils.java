package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

/** Stand-in for the shrunk Kotlin list helpers; hands on to kotlin-stdlib. */
public final class ListUtils {
    private ListUtils() {}

    /** All elements but the last. */
    public static List withoutLast(List list) {
        return CollectionsKt.dropLast(list, 1);
    }
}
