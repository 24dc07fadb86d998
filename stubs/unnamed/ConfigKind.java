package unnamed;

/** Stand-in for a library's configuration kinds. */
public enum ConfigKind {
    PRESET
}
