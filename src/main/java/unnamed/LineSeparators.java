/*
 * Holds shared line-ending constants: line feed and CRLF as UTF-8 byte strings, plus a line-feed
 * Delimiter.
 */
package unnamed;

import okio.ByteString;

public abstract class LineSeparators {
    public static final ByteString LINE_FEED = ByteString.encodeUtf8("\n");
    public static final ByteString CRLF = ByteString.encodeUtf8("\r\n");
    public static final Delimiter LINE_FEED_BYTES = new Delimiter("\n");
}
