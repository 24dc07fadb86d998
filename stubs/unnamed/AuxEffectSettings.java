package unnamed;

/** Stand-in for the Media3 auxiliary effect info; no member is used. */
public final class AuxEffectSettings {}
