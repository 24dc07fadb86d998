package unnamed;

/** How Dolby Vision profile 7 video is handled: left as it is, or its RPU converted to profile 8. */
public enum DoviCompatMode {
    OFF("off"),
    CONVERT_P8("p8");

    public final String key;

    DoviCompatMode(String key) {
        this.key = key;
    }
}
