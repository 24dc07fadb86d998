package unnamed;

import kotlin.collections.CollectionsKt;

/** Stand-in for Kotlin's shrunk collection helpers: {@code p0} is collectionSizeOrDefault. Hands on to kotlin-stdlib. */
public final class id0 {
    private id0() {}

    public static int p0(Iterable items, int fallback) {
        return CollectionsKt.collectionSizeOrDefault(items, fallback);
    }
}
