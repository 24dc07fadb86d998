package unnamed;

/** Stand-in for Media3 session's PlayerInfo bundling exclusions (opaque to its callers). */
public final class InfoUpdateFlags {}
