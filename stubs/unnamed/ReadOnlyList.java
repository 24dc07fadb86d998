package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;

/** Stand-in for the shrunk Guava ImmutableList: a fixed list; {@code size} is its size. */
public final class ReadOnlyList extends AbstractList {
    public final int size;
    private final ArrayList items;

    public ReadOnlyList(Collection items) {
        this.items = new ArrayList(items);
        this.size = this.items.size();
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public ReadOnlyListIterator listIterator(int index) {
        return new ReadOnlyListIterator(items.listIterator(index));
    }
}
