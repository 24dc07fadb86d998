package unnamed;

/** Stand-in for the Media3 GL objects provider handed along with each frame; no member is used. */
public final class GlContext {}
