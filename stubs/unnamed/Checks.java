package unnamed;

/** Stand-in for the shrunk, merged Media3/Kotlin check helpers. */
public final class Checks {
    private Checks() {}

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
