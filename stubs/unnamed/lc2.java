package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Stand-in for the shrunk Kotlin {@code Intrinsics}; hands on to kotlin-stdlib. */
public final class lc2 {
    private lc2() {}

    /** {@code areEqual}: null-safe equality. */
    public static boolean f(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
