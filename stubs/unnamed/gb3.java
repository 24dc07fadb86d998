package unnamed;

/** Stand-in for the shrunk Media3 Metadata; no member is used by the listener contract. */
public final class gb3 {}
