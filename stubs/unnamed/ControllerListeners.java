package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Media3's listener set as a controller uses it: events are queued, then flushed to every listener. */
public final class ControllerListeners {
    public final List<Object> listeners = new ArrayList<>();
    private final List<ListenerEvent> queued = new ArrayList<>();

    public void queueEvent(int eventFlag, ListenerEvent event) {
        queued.add(event);
    }

    public void flushEvents() {
        List<ListenerEvent> events = new ArrayList<>(queued);
        queued.clear();
        for (ListenerEvent event : events) {
            for (Object listener : listeners) {
                event.onCallbackComplete(listener);
            }
        }
    }
}
