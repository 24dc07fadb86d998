package unnamed;

/** A start deferred until the display mode switches: the timeout and the time by which it runs. */
public final class DisplaySwitchRequest {
    public final long intervalMs;
    public final long nextTimeMs;

    public DisplaySwitchRequest(long intervalMs, long startElapsedMs) {
        this.intervalMs = intervalMs;
        this.nextTimeMs = startElapsedMs + intervalMs;
    }
}
