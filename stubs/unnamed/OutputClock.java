package unnamed;

/** Stand-in for the Media3 clock handed to an audio output; no member is used. */
public interface OutputClock {}
