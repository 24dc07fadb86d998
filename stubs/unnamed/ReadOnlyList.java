package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;

/** Stand-in for the shrunk Guava ImmutableList: a fixed list; {@code x} is its size. */
public final class ReadOnlyList extends AbstractList {
    public final int x;
    private final ArrayList items;

    public ReadOnlyList(Collection items) {
        this.items = new ArrayList(items);
        this.x = this.items.size();
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return x;
    }

    @Override
    public ReadOnlyListIterator listIterator(int index) {
        return new ReadOnlyListIterator(items.listIterator(index));
    }
}
