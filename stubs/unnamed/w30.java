package unnamed;

import kotlin.NoWhenBranchMatchedException;

/** Stand-in for Kotlin's shrunk {@code when} fall-through: {@code k} throws NoWhenBranchMatchedException. */
public final class w30 {
    private w30() {}

    public static void k() {
        throw new NoWhenBranchMatchedException();
    }
}
