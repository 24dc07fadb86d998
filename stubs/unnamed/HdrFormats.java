package unnamed;

/** Stand-in for the graphics library's HDR format constants. */
public final class HdrFormats {
    public static final HdrFormat HLG = new HdrFormat("HLG");
    public static final HdrFormat PQ = new HdrFormat("PQ");

    private HdrFormats() {}
}
