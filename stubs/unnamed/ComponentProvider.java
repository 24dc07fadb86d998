package unnamed;

/** Stand-in for Firebase's component factory: builds a component from its container. */
public interface ComponentProvider {
    Object provideValue(DependencyContainer container);
}
