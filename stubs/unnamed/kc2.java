package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Stand-in for shrunk helpers: {@code f} is Kotlin's mutableListOf, {@code B} Media3's checkState and
 * {@code p} its checkArgument.
 */
public final class kc2 {
    private kc2() {}

    public static ArrayList f(Object[] items) {
        return new ArrayList(Arrays.asList(items));
    }

    public static void B(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void p(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
