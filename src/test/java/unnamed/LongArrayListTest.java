/*
 * Checks that a growable long list expands its backing array from zero capacity, prints its
 * contents in brackets, and compares and hashes by the stored values only, so lists with different
 * starting capacities but the same elements are equal.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class LongArrayListTest {
    @Test
    public void growsByHalfAndComparesByValue() {
        LongArrayList list = new LongArrayList(0);
        list.add(7);
        assertEquals(1, list.values.length);
        list.add(8);
        assertEquals(2, list.values.length);
        list.add(9);
        list.add(10);
        list.add(11);
        // Five adds from capacity zero leave six slots, so the array length and the element count
        // differ here.
        assertEquals(6, list.values.length);
        assertEquals("[7, 8, 9, 10, 11]", list.toString());

        LongArrayList same = new LongArrayList(10);
        for (long value : new long[] {7, 8, 9, 10, 11}) {
            same.add(value);
        }
        assertEquals(list, same);
        assertEquals(list.hashCode(), same.hashCode());
        same.add(12);
        assertNotEquals(list, same);
        LongArrayList other = new LongArrayList(5);
        for (long value : new long[] {7, 8, 0, 10, 11}) {
            other.add(value);
        }
        assertNotEquals(list, other);
        assertEquals(new LongArrayList(0), new LongArrayList(3));
        assertEquals("[]", new LongArrayList(2).toString());
    }
}
