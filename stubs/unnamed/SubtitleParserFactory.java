package unnamed;

/** Stand-in for Media3's subtitle parser factory: whether it parses a format, and a parser for it. */
public interface SubtitleParserFactory {
    boolean supportsFormat(Format format);

    Object createDecoder(Format format);
}
