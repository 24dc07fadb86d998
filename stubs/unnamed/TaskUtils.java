package unnamed;

/** Stand-in for Play services' Tasks helpers. */
public final class TaskUtils {
    private TaskUtils() {}

    public static TaskHandle forException(Exception e) {
        TaskHandle task = new TaskHandle();
        task.setException(e);
        return task;
    }
}
