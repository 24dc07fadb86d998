package unnamed;

/** Stand-in for the Media3 audio attributes an audio output reports; no member is used. */
public final class AudioAttributesInfo {}
