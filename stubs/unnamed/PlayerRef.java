package unnamed;

/** Stand-in for Media3's Player as the analytics collector hands it on (opaque to its callers). */
public final class PlayerRef {}
