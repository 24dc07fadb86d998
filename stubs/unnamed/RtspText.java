package unnamed;

/** Stand-in for the shrunk RTSP text constants: a header line's delimiter. */
public final class RtspText {
    public static final String delimiter = ":\\s?";

    private RtspText() {}
}
