package io.github.peerless2012.ass;

/** Stand-in for the libass binding's rendered frame (plain: no libass here): the time it was rendered for. */
public final class AssFrame {
    public final long timeMs;

    public AssFrame(long timeMs) {
        this.timeMs = timeMs;
    }
}
