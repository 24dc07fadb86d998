package unnamed;

import kotlin.text.StringsKt;

/**
 * Stand-in for Kotlin's shrunk string helpers: {@code m0} is toIntOrNull, {@code b0} compares two texts
 * by content, {@code l0} is startsWith. Hands on to kotlin-stdlib.
 */
public final class x15 {
    private x15() {}

    public static Integer m0(String text) {
        return StringsKt.toIntOrNull(text);
    }

    public static boolean b0(CharSequence first, CharSequence second) {
        return StringsKt.contentEquals(first, second);
    }

    public static boolean l0(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
