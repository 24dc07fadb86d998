/*
 * Holds one pointer's values as given to its constructor, with each position packed into a long.
 */
package androidx.compose.ui.input.pointer;

/** Stand-in for Compose's pointer input data of one pointer: id, time, positions (packed offsets), down, pressure, type, history. */
public final class PointerInputEventData {
    public final long id;
    public final long uptime;
    public final long position;
    public final long positionOnScreen;
    public final boolean down;
    public final float pressure;
    public final int type;
    public final Object historical;
    public final long scrollDelta;
    public final long originalEventPosition;

    public PointerInputEventData(long id, long uptime, long position, long positionOnScreen, boolean down, float pressure, int type, Object historical, long scrollDelta, long originalEventPosition) {
        this.id = id;
        this.uptime = uptime;
        this.position = position;
        this.positionOnScreen = positionOnScreen;
        this.down = down;
        this.pressure = pressure;
        this.type = type;
        this.historical = historical;
        this.scrollDelta = scrollDelta;
        this.originalEventPosition = originalEventPosition;
    }
}
