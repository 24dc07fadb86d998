package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Stand-in for Kotlin's shrunk intrinsics: {@code f} is the null-safe equality test. Hands on to kotlin-stdlib. */
public final class lc2 {
    private lc2() {}

    public static boolean f(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
