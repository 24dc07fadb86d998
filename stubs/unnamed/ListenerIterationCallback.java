package unnamed;

/** Stand-in for Media3's listener-set iteration-finished event: run per listener with the flags of the events sent. */
public interface ListenerIterationCallback {
    void onBindListener(Object listener, EventFlags flags);
}
