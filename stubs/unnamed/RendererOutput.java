package unnamed;

/** Stand-in for the outputs a Media3 renderers factory is given (the player's part; only what TaggedCallback tag 14 needs). */
public interface RendererOutput {}
