package unnamed;

/** Stand-in for AndroidX lifecycle-process's process lifecycle owner: activity counts and what it has sent. */
public final class LifecycleTracker {
    public final LifecycleDispatcher dispatcher = new LifecycleDispatcher();
    public int resumedCount;
    public int startedCount;
    public boolean pauseSent;
    public boolean stopSent;
}
