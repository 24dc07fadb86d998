package unnamed;

/** Stand-in for a counter whose origin the code does not tell. */
public final class CounterHolder {
    public int count;
}
