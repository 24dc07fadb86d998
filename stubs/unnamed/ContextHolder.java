package unnamed;

/** Stand-in for a holder of a Context whose origin the code does not tell. */
public final class ContextHolder {
    public final Object context;

    public ContextHolder(Object context) {
        this.context = context;
    }
}
