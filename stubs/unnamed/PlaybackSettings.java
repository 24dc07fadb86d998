package unnamed;

/** Stand-in for Media3's playback parameters: speed and pitch, and the bundle keys they go under. */
public final class PlaybackSettings {
    public static final String KEY_SPEED = "speed";
    public static final String KEY_PITCH = "pitch";
    public float speed = 1f;
    public float pitch = 1f;
}
