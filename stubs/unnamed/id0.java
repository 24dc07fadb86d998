package unnamed;

import kotlin.collections.CollectionsKt;

/** Stand-in for the shrunk Kotlin collection helpers; hands on to kotlin-stdlib. */
public final class id0 {
    private id0() {}

    /** {@code collectionSizeOrDefault}: the size of a collection, else the default. */
    public static int p0(Iterable items, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(items, defaultSize);
    }
}
