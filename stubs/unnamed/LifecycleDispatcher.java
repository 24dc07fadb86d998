package unnamed;

import androidx.lifecycle.Lifecycle;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for AndroidX lifecycle's registry: the state each event moves to, and the events dispatched. */
public final class LifecycleDispatcher {
    public Lifecycle.State state = Lifecycle.State.INITIALIZED;
    public final List<Lifecycle.Event> events = new ArrayList<>();

    public void dispatch(Lifecycle.Event event) {
        events.add(event);
        state = event.getTargetState();
    }
}
