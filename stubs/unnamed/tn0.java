package unnamed;

/** Stand-in for the shrunk Media3 CueGroup; no member is used by the listener contract. */
public final class tn0 {}
