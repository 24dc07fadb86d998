package unnamed;

/** Stand-in for Media3's Renderer (the player's part; only what TaggedCallback tag 14 needs). */
public interface MediaRenderer {}
