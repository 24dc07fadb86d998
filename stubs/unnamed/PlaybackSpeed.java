package unnamed;

/** Stand-in for Media3's PlaybackParameters made from a speed alone (pitch follows the speed). */
public final class PlaybackSpeed {
    public final float speed;

    public PlaybackSpeed(float speed) {
        this.speed = speed;
    }
}
