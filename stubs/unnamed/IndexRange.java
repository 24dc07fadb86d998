package unnamed;

/** Stand-in for Kotlin's IntRange as the shrunk code reads it: inclusive first and last, empty when first > last. */
public final class IndexRange {
    public final int first;
    public final int last;

    public IndexRange(int first, int last) {
        this.first = first;
        this.last = last;
    }
}
