package unnamed;

/** Stand-in for Media3's extractors (shrunk, merged, chosen by tag; 0 is the unknown-subtitles extractor). */
public final class FallbackFormatReader implements FormatReader {
    public final int tag;
    public final Format format;

    public FallbackFormatReader(int tag, Format format) {
        this.tag = tag;
        this.format = format;
    }
}
