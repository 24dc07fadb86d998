package unnamed;

/** Stand-in for the shrunk Kotlin {@code Pair} that event maps are built from (see {@link MapUtils}). */
public final class KeyValue {
    public final Object first;
    public final Object second;

    public KeyValue(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
