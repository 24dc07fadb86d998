package unnamed;

import kotlin.NoWhenBranchMatchedException;

/**
 * Stand-in for Kotlin's shrunk {@code when} fall-through: {@code noneMatched} throws NoWhenBranchMatchedException.
 * Kotlin-stdlib has no call that throws it (the compiler writes the throw in place), so the callers keep this one.
 */
public final class WhenBranches {
    private WhenBranches() {}

    public static void noneMatched() {
        throw new NoWhenBranchMatchedException();
    }
}
