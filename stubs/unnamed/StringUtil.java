package unnamed;

import kotlin.text.StringsKt;

/** Stand-in for Kotlin's shrunk string tests. Hands on to kotlin-stdlib. */
public final class StringUtil {
    private StringUtil() {}

    public static boolean startsWith(String text, String prefix) {
        return StringsKt.startsWith(text, prefix, false);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }

    public static boolean contains(CharSequence text, CharSequence other) {
        return StringsKt.contains(text, other, false);
    }

    /** Equality ignoring case. */
    public static boolean textEquals(String first, String second) {
        return StringsKt.equals(first, second, true);
    }

    public static Integer toIntOrNull(String text) {
        return StringsKt.toIntOrNull(text);
    }
}
