package unnamed;

/**
 * Shared line-ending constants: LF, CRLF and an LF delimiter.
 */
public abstract class LineSeparators {
    public static final ByteSequence LINE_FEED = ByteSequence.fromUtf8("\n");
    public static final ByteSequence CRLF = ByteSequence.fromUtf8("\r\n");
    public static final Delimiter LINE_FEED_BYTES = new Delimiter("\n");
}
