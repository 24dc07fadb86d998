package unnamed;

/** Stand-in for Play services' Continuation: maps a finished task to the next task. */
public interface TaskContinuation {
    Object onTaskResult(TaskHandle task);
}
