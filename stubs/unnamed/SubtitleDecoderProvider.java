package unnamed;

/** Stand-in for a maker of subtitle decoders, given a string (its library is not told by the code). */
public interface SubtitleDecoderProvider {
    SubtitleDecoder createSubtitleDecoder(String name);
}
