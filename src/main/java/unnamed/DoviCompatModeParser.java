package unnamed;

/** Reads a Dolby Vision compatibility mode by its key; anything else is {@link DoviCompatMode#OFF}. */
public final class DoviCompatModeParser {
    private DoviCompatModeParser() {}

    public static DoviCompatMode parse(String key) {
        for (DoviCompatMode mode : DoviCompatMode.values()) {
            if (mode.key.equals(key)) {
                return mode;
            }
        }
        return DoviCompatMode.OFF;
    }
}
