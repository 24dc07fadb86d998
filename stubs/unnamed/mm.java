package unnamed;

import java.util.Iterator;
import kotlin.collections.ArraysKt;

/** Stand-in for Kotlin's shrunk array view: kind 0 is an int array as an Iterable of Integers. Hands on to kotlin-stdlib. */
public final class mm implements Iterable<Integer> {
    private final int[] array;

    public mm(int[] array, int kind) {
        this.array = array;
    }

    @Override
    public Iterator<Integer> iterator() {
        return ArraysKt.asIterable(array).iterator();
    }
}
