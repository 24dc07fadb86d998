package unnamed;

import java.util.Locale;
import java.util.Map;

/**
 * Finds a font that an ASS style names among the renderer's fonts: the family as written, else one whose
 * name matches without regard to case. Answers are kept in the renderer's cache.
 */
public final class FontLookup {
    public final AssRenderer renderer;

    public FontLookup(AssRenderer renderer) {
        this.renderer = renderer;
    }

    public byte[] find(String family) {
        Object key = "font:" + family;
        synchronized (renderer.glyphCache) {
            Object cached = renderer.glyphCache.get(key);
            if (cached != null) {
                return (byte[]) cached;
            }
        }
        byte[] data = renderer.font(family);
        if (data == null) {
            String wanted = family.toLowerCase(Locale.ROOT);
            synchronized (renderer.render) {
                for (Map.Entry<String, byte[]> entry : renderer.render.fonts.entrySet()) {
                    if (entry.getKey().toLowerCase(Locale.ROOT).equals(wanted)) {
                        data = entry.getValue();
                        break;
                    }
                }
            }
        }
        if (data != null) {
            synchronized (renderer.glyphCache) {
                renderer.glyphCache.put(key, data);
            }
        }
        return data;
    }
}
