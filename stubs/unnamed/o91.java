package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

/** Stand-in for Kotlin's shrunk empty list: {@code u} is emptyList(). Hands on to kotlin-stdlib. */
public final class o91 {
    public static final List u = CollectionsKt.emptyList();

    private o91() {}
}
