package unnamed;

import java.util.concurrent.ThreadFactory;

/** Stand-in for a task runner's thread factory: named daemon threads. */
public final class ExecutorPolicy implements ThreadFactory {
    private final String name;

    public ExecutorPolicy(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(true);
        return thread;
    }
}
