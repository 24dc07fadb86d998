package unnamed;

import kotlin.math.MathKt;

/** Stand-in for Kotlin's shrunk {@code roundToInt}: {@code P}. Hands on to kotlin-stdlib. */
public final class vv2 {
    private vv2() {}

    public static int P(float value) {
        return MathKt.roundToInt(value);
    }

    public static int P(double value) {
        return MathKt.roundToInt(value);
    }
}
