package unnamed;

import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.ExoPlaybackException;

/**
 * Stand-in for the shrunk Media3 PlaybackException: {@code u} is the error code, {@code b()} its name.
 * Made from the real player's error, keeping its message, cause and stack.
 */
public class vx3 extends Exception {
    public final int u;
    private final String errorCodeName;

    public vx3(PlaybackException error) {
        super(error.getMessage(), error.getCause());
        setStackTrace(error.getStackTrace());
        this.u = error.errorCode;
        this.errorCodeName = error.getErrorCodeName();
    }

    public String b() {
        return errorCodeName;
    }

    /** The stand-in for a real error: {@link dd1} for the player's own errors. */
    public static vx3 of(PlaybackException error) {
        return error instanceof ExoPlaybackException ? new dd1((ExoPlaybackException) error) : new vx3(error);
    }
}
