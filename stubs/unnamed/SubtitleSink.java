package unnamed;

/** Stand-in for Media3's subtitle-decoder factory. */
public interface SubtitleSink {
    CueDecoder createSubtitleDecoder(String name);
}
