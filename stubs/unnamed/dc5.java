package unnamed;

/** Stand-in for the shrunk Media3 Timeline; no member is used by the listener contract. */
public final class dc5 {}
