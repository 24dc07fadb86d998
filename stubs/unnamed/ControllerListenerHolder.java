package unnamed;

/** Stand-in for Media3 session's MediaController as its listener side: the app's callback and the controller it is for. */
public final class ControllerListenerHolder {
    public final ControllerCallback callback;
    public final Object owner;

    public ControllerListenerHolder(ControllerCallback callback, Object owner) {
        this.callback = callback;
        this.owner = owner;
    }

    public void onLayoutChanged() {
        callback.onLayoutChanged(owner);
    }
}
