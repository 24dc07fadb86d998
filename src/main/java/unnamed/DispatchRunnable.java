package unnamed;

import com.google.firebase.concurrent.DelegatingScheduledExecutorService;

/**
 * Wraps task and callback in DelegatedTaskBody and submits them to executorService.delegate. run
 * returns once submitted, not when the task finishes.
 */
public final class DispatchRunnable implements Runnable {
    public final int mode;
    public final DelegatingScheduledExecutorService executorService;
    public final Runnable task;
    public final ScheduledFutureCompleter callback;

    public DispatchRunnable(DelegatingScheduledExecutorService executorService, Runnable task,
            ScheduledFutureCompleter callback, int mode) {
        this.mode = mode;
        this.executorService = executorService;
        this.task = task;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ScheduledFutureCompleter callback = this.callback;
        Runnable task = this.task;
        DelegatingScheduledExecutorService executorService = this.executorService;
        // The mode is not passed through unchanged: 0 gives DelegatedTaskBody mode 0, 1 gives 2, and
        // any other value gives 1.
        switch (this.mode) {
            case 0:
                executorService.delegate.execute(new DelegatedTaskBody(task, callback, 0));
                return;
            case 1:
                executorService.delegate.execute(new DelegatedTaskBody(task, callback, 2));
                return;
            default:
                executorService.delegate.execute(new DelegatedTaskBody(task, callback, 1));
                return;
        }
    }
}
