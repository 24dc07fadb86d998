package unnamed;

/** Stand-in for the shrunk Media3 PlaybackException; no member is used by the listener contract. */
public class vx3 extends Exception {}
