package unnamed;

/**
 * Stand-in for Compose's packed layout constraints and their helpers. A constraints value packs
 * min width, max width, min height and max height in 16 bits each (low to high); a max of
 * {@link Integer#MAX_VALUE} means unbounded.
 */
public final class ConstraintMath {
    private static final int UNBOUNDED = 0xFFFF;

    private ConstraintMath() {}

    public static long of(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        return pack(minWidth) | pack(maxWidth) << 16 | pack(minHeight) << 32 | pack(maxHeight) << 48;
    }

    /** Grows (or, with negative amounts, shrinks) the constraints; nothing goes below 0. */
    public static long offset(long constraints, int horizontal, int vertical) {
        int minWidth = Math.max(0, field(constraints, 0) + horizontal);
        int minHeight = Math.max(0, field(constraints, 32) + vertical);
        return of(minWidth, addToMax(field(constraints, 16), horizontal), minHeight, addToMax(field(constraints, 48), vertical));
    }

    public static int constrainWidth(int width, long constraints) {
        return Math.max(field(constraints, 0), Math.min(width, field(constraints, 16)));
    }

    public static int constrainHeight(int height, long constraints) {
        return Math.max(field(constraints, 32), Math.min(height, field(constraints, 48)));
    }

    private static int addToMax(int max, int amount) {
        return max == Integer.MAX_VALUE ? max : Math.max(0, max + amount);
    }

    private static long pack(int value) {
        return value == Integer.MAX_VALUE ? UNBOUNDED : value;
    }

    private static int field(long constraints, int shift) {
        int value = (int) (constraints >>> shift) & 0xFFFF;
        return value == UNBOUNDED ? Integer.MAX_VALUE : value;
    }
}
