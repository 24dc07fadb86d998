package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;

/** Stand-in for Kotlin's shrunk collection helpers. Hands on to kotlin-stdlib. */
public final class CollectionUtils {
    private CollectionUtils() {}

    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Object transform, int mask) {
        return IterableUtils.joinToString(items, separator, prefix, postfix, transform, mask);
    }

    public static List toList(Iterable items) {
        return CollectionsKt.toList(items);
    }

    public static Set toSet(Iterable items) {
        return CollectionsKt.toSet(items);
    }

    public static List sortedWith(IndexRange range, Comparator comparator) {
        ArrayList list = new ArrayList();
        for (int i = range.first; i <= range.last; i++) {
            list.add(i);
        }
        list.sort(comparator);
        return list;
    }
}
