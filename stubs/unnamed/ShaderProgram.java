package unnamed;

import android.graphics.Gainmap;

/**
 * Stand-in for the shrunk Media3 default shader program, as the bitmap renderer feeds it: its gainmap
 * and repeat-frame state; the drawing is left to the subclass (plain: a renderer).
 */
public abstract class ShaderProgram implements FrameConsumer {
    /** The program's output settings; type is its output texture capacity. */
    public static final class Settings {
        public final int type;

        public Settings(int type) {
            this.type = type;
        }
    }

    public final Settings settings;
    public boolean supportsGainmap;
    public Gainmap lastGainmap;
    public boolean gainmapUniformsUpdated;
    public int gainmapTextureId = -1;
    public boolean hdrMode;

    protected ShaderProgram(Settings settings) {
        this.settings = settings;
    }
}
