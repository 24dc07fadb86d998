package unnamed;

import okio.ByteString;

/** Stand-in for a byte-stream library's delimiter: the UTF-8 bytes that end a record. Hands on to Okio. */
public final class Delimiter {
    public final ByteString bytes;

    public Delimiter(String text) {
        this.bytes = ByteString.encodeUtf8(text);
    }
}
