package unnamed;

/** Stand-in for the shrunk Media3 DeviceInfo; no member is used by the listener contract. */
public final class s01 {}
