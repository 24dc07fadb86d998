package unnamed;

import android.util.SparseArray;

/** Stand-in for Media3's analytics collector: the latest event time per event. */
public final class EventCollector {
    public final SparseArray<EventTime> eventTimes = new SparseArray<>();
}
