package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

/** Stand-in for the shrunk Kotlin empty list ({@code emptyList()}); hands on to kotlin-stdlib. */
public final class o91 {
    public static final List u = CollectionsKt.emptyList();

    private o91() {}
}
