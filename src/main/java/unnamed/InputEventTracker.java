package unnamed;

import java.util.HashMap;

/** Input events waiting for the main looper to deliver them to Dart; every access holds the map's own lock. */
public final class InputEventTracker {
    /** Device id to the latest navigation direction ({dx, dy}) not yet delivered. */
    public static final HashMap<Integer, int[]> pending = new HashMap<>();

    private InputEventTracker() {}
}
