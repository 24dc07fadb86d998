package unnamed;

/** Stand-in for the shrunk Kotlin {@code Pair} that map literals are built from (see {@link lv2}). */
public final class bs3 {
    public final Object a;
    public final Object b;

    public bs3(Object first, Object second) {
        this.a = first;
        this.b = second;
    }
}
