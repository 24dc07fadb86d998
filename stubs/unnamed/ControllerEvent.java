package unnamed;

/** Stand-in for Media3 session's controller events (shrunk, merged, chosen by tag; 0 tells the available commands). */
public final class ControllerEvent implements ListenerEvent {
    private final ControllerImpl controller;
    private final int tag;

    public ControllerEvent(ControllerImpl controller, int tag) {
        this.controller = controller;
        this.tag = tag;
    }

    @Override
    public void onCallbackComplete(Object listener) {
        ((ControllerCallback) listener).onAvailableCommandsChanged(controller.availablePlayerCommands);
    }
}
