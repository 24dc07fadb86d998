package unnamed;

/**
 * Wraps task and callback in lz0 and submits them to executorHolder.u. run returns once submitted,
 * not when the task finishes.
 */
public final class DispatchRunnable implements Runnable {
    public final int mode;
    public final pz0 executorHolder;
    public final Runnable task;
    public final gw1 callback;

    public DispatchRunnable(pz0 executorHolder, Runnable task, gw1 callback, int mode) {
        this.mode = mode;
        this.executorHolder = executorHolder;
        this.task = task;
        this.callback = callback;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        gw1 callback = this.callback;
        Runnable task = this.task;
        pz0 executorHolder = this.executorHolder;
        // The mode is not passed through unchanged: 0 gives lz0 mode 0, 1 gives 2, and any other
        // value gives 1.
        switch (mode) {
            case 0:
                executorHolder.u.execute(new lz0(task, callback, 0));
                return;
            case 1:
                executorHolder.u.execute(new lz0(task, callback, 2));
                return;
            default:
                executorHolder.u.execute(new lz0(task, callback, 1));
                return;
        }
    }
}
