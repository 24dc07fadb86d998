package unnamed;

/** Stand-in for Media3's running export (the player's part; only what TaskRunnable kind 10 needs). */
public final class TransformerCore {
    /** 2 when the progress is known, as in Media3's progress states. */
    public int state;
    public int progress;
    public boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    public int getProgress(ProgressHolder holder) {
        if (state == 2) {
            holder.progress = progress;
        }
        return state;
    }
}
