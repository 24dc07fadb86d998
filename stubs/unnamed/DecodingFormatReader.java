package unnamed;

/** Stand-in for Media3's subtitle extractor: reads a subtitle track with its parser. */
public final class DecodingFormatReader implements FormatReader {
    public final Object parser;
    public final Format format;

    public DecodingFormatReader(Object parser, Format format) {
        this.parser = parser;
        this.format = format;
    }
}
