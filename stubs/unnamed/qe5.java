package unnamed;

/** Stand-in for the shrunk Media3 TrackSelectionParameters; no member is used by the listener contract. */
public final class qe5 {}
