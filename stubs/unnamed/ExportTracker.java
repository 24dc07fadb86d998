package unnamed;

/** Stand-in for Media3's editing metrics collector (the player's part; only what TaskRunnable kind 10 needs). */
public final class ExportTracker {
    /** The progress reported with a cancel; null until one is. */
    public Integer cancelledAt;

    public void complete(int progressPercent) {
        cancelledAt = progressPercent;
    }
}
