package unnamed;

/** Stand-in for Kotlin's shrunk {@code error(message)}: {@code fail} throws IllegalStateException. */
public final class Errors {
    private Errors() {}

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
