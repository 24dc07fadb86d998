package unnamed;

/** Stand-in for Media3 transformer's encoder fallback cost: 0 keeps an encoder, higher drops it. */
public interface DecoderScorer {
    int matchDecoder(android.media.MediaCodecInfo info);
}
