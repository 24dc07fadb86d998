package unnamed;

/** Stand-in for Kotlin's shrunk {@code substringBefore}: the whole text when the delimiter is missing. */
public final class Substrings {
    private Substrings() {}

    public static String substringBefore(String text, String delimiter) {
        return kotlin.text.StringsKt.substringBefore(text, delimiter, text);
    }
}
