package unnamed;

import java.util.AbstractList;

/** Stand-in for Kotlin's enum entries: the values of a kind, by index. */
public final class TypeMap extends AbstractList<Object> {
    private final Object[] values;

    public TypeMap(Object... values) {
        this.values = values;
    }

    @Override
    public Object get(int index) {
        return values[index];
    }

    @Override
    public int size() {
        return values.length;
    }
}
