package unnamed;

/** Stand-in for Firebase's component container: hands out a dependency by class. */
public interface DependencyContainer {
    Object get(Class type);
}
