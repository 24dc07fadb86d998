package unnamed;

import java.util.ArrayList;

/** Stand-in for Kotlin's shrunk {@code filterNotNull} over an array: {@code m0}. */
public final class lm {
    private lm() {}

    public static ArrayList m0(Object[] items) {
        ArrayList list = new ArrayList();
        for (Object item : items) {
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }
}
