package unnamed;

/** A background thread for one task of the activity's channel. */
public final class WorkerThread extends Thread {
    public WorkerThread(Runnable task) {
        super(task);
    }
}
