package unnamed;

/** Stand-in for Media3's subtitle decoder over a subtitle parser. */
public final class DecoderAdapter implements SubtitleDecoder {
    public final Object parser;

    public DecoderAdapter(Object parser) {
        this.parser = parser;
    }
}
