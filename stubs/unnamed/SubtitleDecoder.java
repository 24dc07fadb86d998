package unnamed;

/** Stand-in for Media3's subtitle decoder. */
public interface SubtitleDecoder {
}
