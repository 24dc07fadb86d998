package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Stand-in for Play services' Task: a result, an exception or a cancel that comes once, and continuations
 * that run on their executor when it has come.
 */
public final class TaskHandle {
    private boolean complete;
    private boolean cancelled;
    private Object result;
    private Exception exception;
    private final List<Runnable> waiting = new ArrayList<>();

    public static TaskHandle forResult(Object result) {
        TaskHandle task = new TaskHandle();
        task.setResult(result);
        return task;
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && !cancelled && exception == null;
    }

    public synchronized Object getResult() {
        if (exception != null) {
            throw new IllegalStateException(exception);
        }
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public void setResult(Object value) {
        finish(value, null);
    }

    public void setException(Exception e) {
        finish(null, e);
    }

    /** Completes the task as cancelled: neither successful nor holding an exception. */
    public void cancel() {
        synchronized (this) {
            cancelled = true;
        }
        finish(null, null);
    }

    /** Runs {@code continuation} with this task once it completes; the task it returns gives the result. */
    public TaskHandle continueWithTask(Executor executor, TaskContinuation continuation) {
        TaskHandle next = new TaskHandle();
        whenComplete(() -> executor.execute(() -> {
            try {
                ((TaskHandle) continuation.onTaskResult(this)).forward(next);
            } catch (Exception e) {
                next.setException(e);
            }
        }));
        return next;
    }

    /** Runs {@code step} with the result once this task succeeds; a failure passes on unchanged. */
    public TaskHandle onSuccessTask(Executor executor, TaggedTaskStep step) {
        TaskHandle next = new TaskHandle();
        whenComplete(() -> {
            if (!isSuccessful()) {
                forward(next);
                return;
            }
            executor.execute(() -> {
                try {
                    step.then(getResult()).forward(next);
                } catch (Exception e) {
                    next.setException(e);
                }
            });
        });
        return next;
    }

    private void forward(TaskHandle target) {
        whenComplete(() -> {
            if (cancelled) {
                target.cancel();
            } else {
                target.finish(result, exception);
            }
        });
    }

    private void whenComplete(Runnable action) {
        synchronized (this) {
            if (!complete) {
                waiting.add(action);
                return;
            }
        }
        action.run();
    }

    private void finish(Object value, Exception e) {
        List<Runnable> actions;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            exception = e;
            actions = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable action : actions) {
            action.run();
        }
    }
}
