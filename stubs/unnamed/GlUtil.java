package unnamed;

import android.graphics.Bitmap;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Media3 GL helpers over a software texture table (plain: no GPU here). A texture
 * holds a copy of the last bitmap loaded into it.
 */
public final class GlUtil {
    private static final Map<Integer, Bitmap> textures = new HashMap<>();
    private static int nextTextureId = 1;

    private GlUtil() {}

    public static synchronized int generateTexture() throws GlException {
        int textureId = nextTextureId++;
        textures.put(textureId, null);
        return textureId;
    }

    public static synchronized void loadBitmap(int textureId, Bitmap bitmap) throws GlException {
        checkTexture(textureId);
        textures.put(textureId, bitmap.copy(bitmap.getConfig(), false));
    }

    /** What a shader samples from the texture. */
    public static synchronized Bitmap readTexture(int textureId) throws GlException {
        checkTexture(textureId);
        return textures.get(textureId);
    }

    public static synchronized void deleteTexture(int textureId) throws GlException {
        checkTexture(textureId);
        textures.remove(textureId);
    }

    private static void checkTexture(int textureId) throws GlException {
        if (!textures.containsKey(textureId)) {
            throw new GlException("No texture " + textureId);
        }
    }
}
