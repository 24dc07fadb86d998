package unnamed;

import android.opengl.GLES20;

/** Stand-in for the GL helper's error check that ends a uniform upload. */
public final class RenderUtils {
    private RenderUtils() {}

    /** Throws when GL reports an error since the last check. */
    public static void finish() {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            throw new IllegalStateException("glError 0x" + Integer.toHexString(error));
        }
    }
}
