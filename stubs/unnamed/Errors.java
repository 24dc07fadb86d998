package unnamed;

/** Stand-in for the shrunk throw helpers. */
public final class Errors {
    private Errors() {}

    /** Kotlin's {@code error(message)}: throws IllegalStateException. */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /** Throws a RuntimeException with the message and its cause. */
    public static void rethrowAsRuntime(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }
}
