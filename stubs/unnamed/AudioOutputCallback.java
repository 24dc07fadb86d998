package unnamed;

/** Stand-in for a callback handed to an audio output (no clear Media3 counterpart); no member is used. */
public interface AudioOutputCallback {}
