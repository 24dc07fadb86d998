package unnamed;

/** Stand-in for a listener inside Media3 effect's multiple-input video graph: the graph it belongs to. */
public final class ProviderRef {
    public final Object provider;

    public ProviderRef(Object provider) {
        this.provider = provider;
    }
}
