package unnamed;

/** Stand-in for Media3 session's legacy-stub task: run for the controller that asked. */
public interface SessionPlayerTask {
    void onRemoveQueueItem2(RemoteControllerInfo controllerInfo);
}
