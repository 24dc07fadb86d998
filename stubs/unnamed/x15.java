package unnamed;

import kotlin.text.StringsKt;

/** Stand-in for Kotlin's shrunk string helpers: {@code m0} is toIntOrNull. Hands on to kotlin-stdlib. */
public final class x15 {
    private x15() {}

    public static Integer m0(String text) {
        return StringsKt.toIntOrNull(text);
    }
}
