package unnamed;

/** Stand-in for a font request task whose origin the code does not tell: it is handed to its own scheduler. */
public final class FontRequestTask {
    /** Runs a task, now or later. */
    public interface Scheduler {
        void schedule(Runnable task, boolean immediate);
    }

    public final Scheduler scheduler;
    public final Runnable request;

    public FontRequestTask(Scheduler scheduler, Runnable request) {
        this.scheduler = scheduler;
        this.request = request;
    }
}
