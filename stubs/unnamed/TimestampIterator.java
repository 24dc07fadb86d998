package unnamed;

/**
 * Stand-in for the shrunk Media3 constant-rate timestamp iterator: frameRate frames a second over
 * durationUs; the reader takes frame framesRead at framesRead * frameDurationUs.
 */
public final class TimestampIterator {
    public final double frameDurationUs;
    public final int frameCount;
    public int framesRead;

    public TimestampIterator(long durationUs, float frameRate) {
        this.frameDurationUs = 1_000_000d / frameRate;
        this.frameCount = (int) Math.round(frameRate * durationUs / 1_000_000d);
    }

    public boolean hasNext() {
        return framesRead < frameCount;
    }
}
