package unnamed;

/** Stand-in for the Media3 audio sink listener, as the audio output contract names it; no member is used. */
public interface AudioOutputListener {}
