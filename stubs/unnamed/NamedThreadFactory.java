package unnamed;

import java.util.concurrent.ThreadFactory;

/** Stand-in for Play services' named thread factory: threads carry the given name. */
public final class NamedThreadFactory implements ThreadFactory {
    private final String name;

    public NamedThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, name);
    }
}
