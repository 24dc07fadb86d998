package unnamed;

/** Stand-in for the shrunk Media3 Player.Commands; no member is used by the listener contract. */
public final class ly3 {}
