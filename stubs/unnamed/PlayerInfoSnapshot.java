package unnamed;

/** Stand-in for Media3 session's PlayerInfo (opaque to its callers). */
public final class PlayerInfoSnapshot {}
