package unnamed;

/** Stand-in for Kotlin's shrunk checkNotNull failure: {@code o} throws with the message. */
public final class pe {
    private pe() {}

    public static void o(String message) {
        throw new IllegalStateException(message);
    }
}
