package unnamed;

import java.util.Comparator;

/** Sorts positions with a comparator of positions (kind 1: the order it gives). */
public final class ComparatorAdapter implements Comparator {
    private final Comparator comparator;

    public ComparatorAdapter(Comparator comparator, int kind) {
        this.comparator = comparator;
    }

    @Override
    public int compare(Object first, Object second) {
        return comparator.compare(first, second);
    }
}
