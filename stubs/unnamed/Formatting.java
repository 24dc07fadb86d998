package unnamed;

/** Stand-in for the shrunk Kotlin string-template helper: the number between a prefix and a suffix. */
public final class Formatting {
    private Formatting() {}

    public static String surround(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
