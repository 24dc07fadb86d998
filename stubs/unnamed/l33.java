package unnamed;

/** Stand-in for the shrunk Media3 MediaMetadata; no member is used by the listener contract. */
public final class l33 {}
