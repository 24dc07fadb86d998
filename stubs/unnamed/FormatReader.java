package unnamed;

/** Stand-in for Media3's Extractor. */
public interface FormatReader {}
