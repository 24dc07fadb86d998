package unnamed;

/** Stand-in for Media3's shrunk check helpers: checkState ({@code B} too) and checkArgument ({@code p}). */
public final class StateChecks {
    private StateChecks() {}

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void B(boolean expression) {
        checkState(expression);
    }

    public static void p(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
