package unnamed;

import java.util.LinkedHashMap;

/** Stand-in for the Media3 debug trace: counts each logged event by name, guarded by this class. */
public final class EventTrace {
    public static final LinkedHashMap<String, Integer> events = new LinkedHashMap<>();

    private EventTrace() {}

    public static synchronized void logEndOfInput() {
        events.merge("endOfInput", 1, Integer::sum);
    }
}
