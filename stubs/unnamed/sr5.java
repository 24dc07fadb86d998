package unnamed;

/** Stand-in for the shrunk Media3 VideoSize; no member is used by the listener contract. */
public final class sr5 {}
