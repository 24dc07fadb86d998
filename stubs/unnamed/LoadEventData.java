package unnamed;

/** Stand-in for Media3's media load data (opaque to its callers). */
public final class LoadEventData {}
