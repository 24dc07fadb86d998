package unnamed;

import java.util.Set;
import kotlin.collections.CollectionsKt;

/** Stand-in for Kotlin's shrunk collection helpers: {@code U0} is toSet. Hands on to kotlin-stdlib. */
public final class hd0 {
    private hd0() {}

    public static Set U0(Iterable items) {
        return CollectionsKt.toSet(items);
    }
}
