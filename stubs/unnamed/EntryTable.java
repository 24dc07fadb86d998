package unnamed;

import android.util.LongSparseArray;

/** Stand-in for AndroidX collection's long sparse array; hands on to the platform's. */
public final class EntryTable extends LongSparseArray<Object> {
    /** Default capacity (the argument is the shrunk default marker). */
    public EntryTable(Object defaults) {
        super();
    }

    public EntryTable(int capacity) {
        super(capacity);
    }
}
