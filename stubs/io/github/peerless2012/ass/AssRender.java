package io.github.peerless2012.ass;

import java.util.LinkedHashMap;
import java.util.Map;
import unnamed.FrameRenderMode;

/** Stand-in for the libass binding's renderer (plain: no libass here): keeps the fonts it is given; a frame for each time asked. */
public final class AssRender {
    public final Map<String, byte[]> fonts = new LinkedHashMap<>();

    public synchronized void addFont(String name, byte[] data) {
        fonts.put(name, data);
    }

    public AssFrame renderFrame(long timeMs, FrameRenderMode mode) {
        return new AssFrame(timeMs);
    }
}
