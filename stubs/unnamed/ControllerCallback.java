package unnamed;

/** Stand-in for Media3 session's controller listener: what a controller's app is told. */
public interface ControllerCallback {
    default void onCommandsChanged(Object controller, boolean unused) {}

    default void onLayoutChanged(Object controller) {}

    default void onAvailableCommandsChanged(PlayerCommandSet commands) {}
}
