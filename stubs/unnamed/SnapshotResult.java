package unnamed;

/** Stand-in for the image loader's view of a disk-cache snapshot. */
public final class SnapshotResult {
    public final CacheSnapshot snapshot;

    public SnapshotResult(CacheSnapshot snapshot) {
        this.snapshot = snapshot;
    }
}
