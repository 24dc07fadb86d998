package unnamed;

/** Stand-in for the shrunk Media3 PlaybackParameters; no member is used by the listener contract. */
public final class xx3 {}
