package unnamed;

/** Stand-in for the Media3 player id; no member is used. */
public final class PlayerIdentity {}
