package unnamed;

/** Stand-in for what makes the parser a subtitle decoder wraps. */
public interface DecoderSource {
    Object createDecoder();
}
