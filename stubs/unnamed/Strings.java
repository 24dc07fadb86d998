package unnamed;

/** Stand-in for the shrunk Kotlin string-template helper: prefix followed by the number. */
public final class Strings {
    private Strings() {}

    public static String join(int value, String prefix) {
        return prefix + value;
    }

    /** a followed by b; a null b gives "null". */
    public static String concat(String a, String b) {
        return a + b;
    }
}
