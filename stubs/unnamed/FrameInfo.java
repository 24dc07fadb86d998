package unnamed;

/** Stand-in for the Media3 frame info: the input's format and the offset added to its timestamps. */
public final class FrameInfo {
    public final Format format;
    public final long offsetUs;

    public FrameInfo(Format format, long offsetUs) {
        this.format = format;
        this.offsetUs = offsetUs;
    }
}
