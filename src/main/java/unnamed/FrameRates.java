package unnamed;

/** The standard video frame rates that a measured rate snaps to (within 0.08). */
public final class FrameRates {
    public static final float[] COMMON = {23.976f, 24.0f, 25.0f, 29.97f, 30.0f, 50.0f, 59.94f, 60.0f};

    private FrameRates() {}
}
