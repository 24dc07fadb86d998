/*
 * A growable list of primitive longs: values is the backing array and size counts how many leading
 * slots are in use, so slots from size to values.length are spare capacity. add grows the array
 * when it is full, and equals, hashCode and toString look only at the first size elements, so
 * lists with different capacities but the same contents compare equal.
 */
package unnamed;

import java.util.Arrays;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class LongArrayList {
    public long[] values;
    public int size = 0;

    public LongArrayList(int initialCapacity) {
        // A zero capacity shares EmptyArrays.LONGS instead of allocating; a negative capacity
        // makes new long[] throw NegativeArraySizeException.
        this.values = initialCapacity == 0 ? EmptyArrays.LONGS : new long[initialCapacity];
    }

    public final void add(long value) {
        int newSize = this.size + 1;
        long[] current = this.values;
        if (current.length < newSize) {
            // Grows to the larger of the needed size and 1.5 times the old length, rounded down:
            // length 4 becomes 6, while length 1 becomes 2 because 1*3/2 is only 1.
            this.values = Arrays.copyOf(current, Math.max(newSize, (current.length * 3) / 2));
        }
        long[] grown = this.values;
        int index = this.size;
        grown[index] = value;
        this.size = index + 1;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof LongArrayList) {
            LongArrayList longArrayList = (LongArrayList) other;
            if (longArrayList.size == this.size) {
                long[] values = this.values;
                long[] otherValues = longArrayList.values;
                // Walks indices 0 to size-1 and returns false at the first mismatch; with size 0
                // the range is empty, first exceeds last, and the lists are equal.
                IntRange range = RangesKt.until(0, this.size);
                int start = range.getFirst();
                int end = range.getLast();
                if (start > end) {
                    return true;
                }
                while (values[start] == otherValues[start]) {
                    if (start == end) {
                        return true;
                    }
                    start++;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long[] values = this.values;
        int size = this.size;
        int hash = 0;
        for (int index = 0; index < size; index++) {
            // Each element's hash is multiplied by 31 and added, with int overflow wrapping; [1,
            // 2] hashes to 31 + 62 = 93.
            hash += Long.hashCode(values[index]) * 31;
        }
        return hash;
    }

    @Override
    public final String toString() {
        // Prints elements as [a, b, c], with a comma and space before every element but the first;
        // an empty list prints [].
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        long[] values = this.values;
        int size = this.size;
        int index = 0;
        while (true) {
            if (index >= size) {
                sb.append("]");
                break;
            }
            long value = values[index];
            if (index == -1) {
                sb.append("...");
                break;
            }
            if (index != 0) {
                sb.append(", ");
            }
            sb.append(value);
            index++;
        }
        return sb.toString();
    }
}
