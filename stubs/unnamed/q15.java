package unnamed;

import kotlin.text.StringsKt;

/** Stand-in for the shrunk Kotlin string helpers; hands on to kotlin-stdlib. */
public final class q15 {
    private q15() {}

    /** {@code isBlank}: empty or white space only. */
    public static boolean x0(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
