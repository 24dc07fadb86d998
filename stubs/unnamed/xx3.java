package unnamed;

/** Stand-in for the shrunk Media3 PlaybackParameters: {@code a} is the speed. */
public final class xx3 {
    public final float a;

    public xx3(float speed) {
        this.a = speed;
    }
}
