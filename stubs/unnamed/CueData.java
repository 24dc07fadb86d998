package unnamed;

/** Stand-in for Compose's pointer input data of one pointer: id, time, positions (packed offsets), down, pressure, type, history. */
public final class CueData {
    public final long id;
    public final long time;
    public final long position;
    public final long screenPosition;
    public final boolean active;
    public final float pressure;
    public final int kind;
    public final Object history;
    public final long delta;
    public final long origin;

    public CueData(long id, long time, long position, long screenPosition, boolean active, float pressure, int kind, Object history, long delta, long origin) {
        this.id = id;
        this.time = time;
        this.position = position;
        this.screenPosition = screenPosition;
        this.active = active;
        this.pressure = pressure;
        this.kind = kind;
        this.history = history;
        this.delta = delta;
        this.origin = origin;
    }
}
