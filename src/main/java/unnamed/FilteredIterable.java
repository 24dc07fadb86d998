package unnamed;

import java.util.Iterator;

/**
 * Filters source lazily; each iterator() call starts a new FilteredIterator.
 */
public final class FilteredIterable implements IterableSource {
    public final IterableSource source;
    public final ItemFilter predicate;

    public FilteredIterable(IterableSource source, ItemFilter predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public final Iterator iterator() {
        return new FilteredIterator(this);
    }
}
