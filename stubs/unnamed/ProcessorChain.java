package unnamed;

/** Stand-in for the audio processors handed to an audio output; no member is used. */
public final class ProcessorChain {}
