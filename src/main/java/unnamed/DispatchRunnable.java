package unnamed;

import com.google.firebase.concurrent.DelegatingScheduledExecutorService;

/**
 * Wraps task and callback in DelegatedTaskBody and submits them to executorHolder.delegate. run
 * returns once submitted, not when the task finishes.
 */
public final class DispatchRunnable implements Runnable {
    public final int mode;
    public final DelegatingScheduledExecutorService executorHolder;
    public final Runnable task;
    public final ScheduledFutureCompleter callback;

    public DispatchRunnable(DelegatingScheduledExecutorService executorHolder, Runnable task,
            ScheduledFutureCompleter callback, int mode) {
        this.mode = mode;
        this.executorHolder = executorHolder;
        this.task = task;
        this.callback = callback;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        ScheduledFutureCompleter callback = this.callback;
        Runnable task = this.task;
        DelegatingScheduledExecutorService executorHolder = this.executorHolder;
        // The mode is not passed through unchanged: 0 gives DelegatedTaskBody mode 0, 1 gives 2, and
        // any other value gives 1.
        switch (mode) {
            case 0:
                executorHolder.delegate.execute(new DelegatedTaskBody(task, callback, 0));
                return;
            case 1:
                executorHolder.delegate.execute(new DelegatedTaskBody(task, callback, 2));
                return;
            default:
                executorHolder.delegate.execute(new DelegatedTaskBody(task, callback, 1));
                return;
        }
    }
}
