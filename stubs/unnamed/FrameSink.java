package unnamed;

/** Stand-in for the sink of decoded frames that the player's renderer wrapper feeds (its members come with the player). */
public interface FrameSink {
}
