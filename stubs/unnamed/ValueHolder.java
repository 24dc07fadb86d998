package unnamed;

/** Stand-in for Kotlin's Triple in its shrunk shape: three values read as fields. */
public final class ValueHolder {
    public final Object first;
    public final Object second;
    public final Object third;

    public ValueHolder(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
