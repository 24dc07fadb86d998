package unnamed;

import java.util.Collection;

/** Stand-in for Kotlin's shrunk {@code collectionSizeOrDefault}: {@code p0}. */
public final class id0 {
    private id0() {}

    public static int p0(Iterable items, int defaultSize) {
        return items instanceof Collection ? ((Collection) items).size() : defaultSize;
    }
}
