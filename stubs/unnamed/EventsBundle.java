package unnamed;

import android.util.SparseArray;

/** Stand-in for Media3's analytics events: the flags of the events and their times. */
public final class EventsBundle {
    public final EventFlags flags;
    public final SparseArray<EventTime> eventTimes;

    public EventsBundle(EventFlags flags, SparseArray<EventTime> eventTimes) {
        this.flags = flags;
        this.eventTimes = eventTimes;
    }
}
