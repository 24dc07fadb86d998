package unnamed;

/** Stand-in for Media3's extractors factory. */
public interface FormatReaderFactory {
    FormatReader[] getSupportedFormats();
}
