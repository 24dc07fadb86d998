package unnamed;

/** Stand-in for Compose's remembered state of a pointer that is down: its last time, screen position and down state. */
public final class CueState {
    public final long time;
    public final long screenPosition;
    public final boolean active;

    public CueState(long time, long screenPosition, boolean active) {
        this.time = time;
        this.screenPosition = screenPosition;
        this.active = active;
    }
}
