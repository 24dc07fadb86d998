package androidx.compose.ui.input.pointer;

/**
 * Stand-in for Compose's remembered state of a pointer that is down (the change producer's own
 * PointerInputData): its last time, screen position and down state.
 */
public final class PointerInputData {
    public final long uptime;
    public final long positionOnScreen;
    public final boolean down;

    public PointerInputData(long uptime, long positionOnScreen, boolean down) {
        this.uptime = uptime;
        this.positionOnScreen = positionOnScreen;
        this.down = down;
    }
}
