package unnamed;

/** Stand-in for the shrunk Media3 Player.PositionInfo; no member is used by the listener contract. */
public final class oy3 {}
