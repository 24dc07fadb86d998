package unnamed;

/** Stand-in for the Media3 GL shader program input side: takes input frames and the end of input. */
public interface FrameConsumer {
    void queueInputFrame(GlContext glContext, GlTextureInfo texture, long presentationTimeUs);

    void signalEndOfInput();
}
