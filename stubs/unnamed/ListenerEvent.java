package unnamed;

/** Stand-in for Media3's listener-set event: what one listener is told. */
public interface ListenerEvent {
    void onCallbackComplete(Object listener);
}
