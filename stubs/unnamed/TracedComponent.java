package unnamed;

/** Stand-in for a Firebase component: the factory that builds it. */
public final class TracedComponent {
    public final ComponentProvider factory;

    public TracedComponent(ComponentProvider factory) {
        this.factory = factory;
    }
}
