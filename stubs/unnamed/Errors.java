package unnamed;

/** Stand-in for the shrunk throw helpers. */
public final class Errors {
    private Errors() {}

    /** Throws a RuntimeException with the message and its cause. */
    public static void illegalState(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }
}
