package unnamed;

import java.util.Locale;

/** Stand-in for the shrunk, merged string helpers (Media3's and Kotlin's). */
public final class StringUtil {
    private StringUtil() {}

    /** Upper case in a fixed locale, so the result does not depend on the device's language. */
    public static String toUpperCase(String text) {
        return text.toUpperCase(Locale.US);
    }
}
