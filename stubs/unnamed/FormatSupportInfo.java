package unnamed;

/** Stand-in for the Media3 audio offload support of a format; no member is used. */
public final class FormatSupportInfo {}
