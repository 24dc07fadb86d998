package unnamed;

/** Stand-in for Media3's media source factory as its subtitle extractors factory reads it. */
public final class FormatReaderSetup {
    public final SubtitleParserFactory decoderFactory;

    public FormatReaderSetup(SubtitleParserFactory decoderFactory) {
        this.decoderFactory = decoderFactory;
    }
}
