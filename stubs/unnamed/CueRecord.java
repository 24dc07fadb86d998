package unnamed;

/** Stand-in for Compose's pointer input change: a pointer now and as it was before. */
public final class CueRecord {
    public final long id;
    public final long time;
    public final long position;
    public final boolean active;
    public final float pressure;
    public final long previousTime;
    public final long previousPosition;
    public final boolean previousActive;
    public final int kind;
    public final Object history;
    public final long delta;
    public final long origin;

    public CueRecord(long id, long time, long position, boolean active, float pressure, long previousTime, long previousPosition,
            boolean previousActive, int kind, Object history, long delta, long origin) {
        this.id = id;
        this.time = time;
        this.position = position;
        this.active = active;
        this.pressure = pressure;
        this.previousTime = previousTime;
        this.previousPosition = previousPosition;
        this.previousActive = previousActive;
        this.kind = kind;
        this.history = history;
        this.delta = delta;
        this.origin = origin;
    }
}
