package unnamed;

/** Stand-in for Media3's flag set: the events of one iteration (opaque to its callers). */
public final class EventFlags {}
