package unnamed;

/** Stand-in for the shrunk Media3 MediaItem; no member is used by the listener contract. */
public final class d33 {}
