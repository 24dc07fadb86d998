package unnamed;

/** Stand-in for a library's configuration entry of one kind. */
public final class ConfigEntry {
    public final ConfigKind kind;

    public ConfigEntry(ConfigKind kind) {
        this.kind = kind;
    }
}
