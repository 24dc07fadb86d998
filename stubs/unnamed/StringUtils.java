package unnamed;

import kotlin.text.StringsKt;

/** Stand-in for the shrunk Kotlin string helpers (count first, as the callers pass it); hands on to kotlin-stdlib. */
public final class StringUtils {
    private StringUtils() {}

    public static String takeLast(int n, String s) {
        return StringsKt.takeLast(s, n);
    }
}
