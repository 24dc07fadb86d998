package unnamed;

/** Stand-in for Media3's default renderers factory (the player's part; only what TaggedCallback tag 14 needs). */
public abstract class BaseRenderersProvider implements RenderersProvider {}
