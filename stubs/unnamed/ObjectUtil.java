package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Stand-in for Kotlin's shrunk null-safe equality. Hands on to kotlin-stdlib. */
public final class ObjectUtil {
    private ObjectUtil() {}

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
