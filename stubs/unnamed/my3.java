package unnamed;

/** Stand-in for the shrunk Media3 Player.Events; no member is used by the listener contract. */
public final class my3 {}
