package unnamed;

import java.util.concurrent.CompletableFuture;

/** Stand-in for Firebase's scheduled-future completer: completes the task's future. */
public class ScheduledFutureCompleter extends CompletableFuture<Object> {
    public void set(Object value) {
        complete(value);
    }

    public void setException(Throwable error) {
        completeExceptionally(error);
    }
}
