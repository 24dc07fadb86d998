package unnamed;

/** The type of an ExoPlayerView field that no code reads or writes. */
public final class PendingJob {
    private PendingJob() {}
}
