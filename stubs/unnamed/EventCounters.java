package unnamed;

/** Stand-in for Media3's decoder counters (opaque to its callers). */
public final class EventCounters {}
