package unnamed;

/** Stand-in for the shrunk androidx.collection empty-array constants. */
public final class EmptyArrays {
    public static final long[] LONGS = new long[0];

    private EmptyArrays() {}
}
