package unnamed;

import java.util.Iterator;
import kotlin.sequences.SequencesKt;

/** Stand-in for Kotlin's filtering-sequence iterator: the source's items the predicate accepts. Hands on to kotlin-stdlib. */
public final class FilteredIterator implements Iterator {
    private final Iterator items;

    public FilteredIterator(FilteredSequence sequence) {
        this.items = SequencesKt.filter(sequence.source, sequence.predicate).iterator();
    }

    @Override
    public boolean hasNext() {
        return items.hasNext();
    }

    @Override
    public Object next() {
        return items.next();
    }
}
