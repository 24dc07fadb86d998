package unnamed;

import kotlin.text.StringsKt;

/** Stand-in for Kotlin's shrunk string helpers: {@code x0} is isBlank. Hands on to kotlin-stdlib. */
public final class q15 {
    private q15() {}

    public static boolean x0(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
