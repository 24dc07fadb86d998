package unnamed;

import androidx.media3.exoplayer.ExoPlaybackException;

/** Stand-in for the shrunk Media3 ExoPlaybackException: {@code D} is the type, {@code G} the renderer's format. */
public final class dd1 extends vx3 {
    public final int D;
    public final Format G;

    public dd1(ExoPlaybackException error) {
        super(error);
        this.D = error.type;
        this.G = Format.of(error.rendererFormat);
    }
}
