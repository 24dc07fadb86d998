package unnamed;

import java.util.Collection;

/** Stand-in for Kotlin's shrunk {@code indices}: 0 until size. */
public final class ListUtils {
    private ListUtils() {}

    public static IndexRange indices(Collection items) {
        return new IndexRange(0, items.size() - 1);
    }
}
