package io.github.peerless2012.ass;

import unnamed.FrameRenderMode;

/** Stand-in for the libass binding's renderer (plain: no libass here): a frame for each time asked. */
public final class AssRender {
    public AssFrame renderFrame(long timeMs, FrameRenderMode mode) {
        return new AssFrame(timeMs);
    }
}
