package unnamed;

import java.util.List;
import kotlin.text.StringsKt;

/** Stand-in for the shrunk Kotlin string helpers (count first, as the callers pass it); hands on to kotlin-stdlib. */
public final class StringUtils {
    private StringUtils() {}

    public static String takeLast(int n, String s) {
        return StringsKt.takeLast(s, n);
    }

    /** s without the given char at either end. */
    public static String trimPath(String s, char c) {
        return StringsKt.trim(s, new char[] {c}).toString();
    }

    /** The parts of s between the delimiters, empty ones kept (limit 0: no limit; the mask takes the defaults). */
    public static List<String> splitPath(CharSequence s, char[] delimiters, int limit, int mask) {
        return StringsKt.split(s, delimiters, false, limit);
    }
}
