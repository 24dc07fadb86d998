package unnamed;

/** Stand-in for the Media3 playback parameters of an audio output; no member is used by the audio output contract. */
public final class PlaybackSettings {}
