package unnamed;

/** Stand-in for Media3's media period id (opaque to its callers). */
public final class EventTarget {}
