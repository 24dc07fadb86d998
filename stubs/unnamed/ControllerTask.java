package unnamed;

/** Stand-in for Media3 session's controller task: runs on the controller when the session tells it something. */
public interface ControllerTask {
    void onStateChanged(ControllerImpl controller);
}
