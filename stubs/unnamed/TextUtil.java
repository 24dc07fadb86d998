package unnamed;

/** Stand-in for Kotlin's shrunk string template {@code "$prefix$value"}. */
public final class TextUtil {
    private TextUtil() {}

    public static String withPrefix(int value, String prefix) {
        return prefix + value;
    }
}
