package unnamed;

/** Stand-in for Media3's ColorInfo as the HDR encoder filter passes it on (opaque to its callers). */
public final class CodecProfile {}
