package unnamed;

/** Stand-in for the shrunk Media3 Tracks (the player's current tracks); no member is used by the listener contract. */
public final class ue5 {}
