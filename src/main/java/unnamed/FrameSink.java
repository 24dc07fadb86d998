package unnamed;

/** Where the player's extra renderer hands its output (the player's part; only what TaggedCallback tag 14 needs). */
public interface FrameSink {}
