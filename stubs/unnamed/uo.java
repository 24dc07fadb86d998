package unnamed;

/** Stand-in for the shrunk Media3 AudioAttributes; no member is used by the listener contract. */
public final class uo {}
