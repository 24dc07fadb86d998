package unnamed;

/**
 * Stand-in for Firebase's delegated task bodies, chosen by mode. 0: a one-shot task, whose end
 * completes the future with null. 1: a repeated task whose failure fails the future and is rethrown
 * to the executor. 2: a repeated task whose failure fails the future only.
 */
public final class DelegatedTaskBody implements Runnable {
    private final Runnable task;
    private final ScheduledFutureCompleter completer;
    private final int mode;

    public DelegatedTaskBody(Runnable task, ScheduledFutureCompleter completer, int mode) {
        this.task = task;
        this.completer = completer;
        this.mode = mode;
    }

    @Override
    public void run() {
        try {
            task.run();
        } catch (RuntimeException e) {
            completer.setException(e);
            if (mode == 1) {
                throw e;
            }
            return;
        }
        if (mode == 0) {
            completer.set(null);
        }
    }
}
