package unnamed;

/** Stand-in for the graphics library's HDR format value (see {@link HdrFormats}). */
public final class HdrFormat {
    public final String name;

    public HdrFormat(String name) {
        this.name = name;
    }
}
