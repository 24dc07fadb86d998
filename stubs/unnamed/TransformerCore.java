package unnamed;

/** Stand-in for Media3's running export: its progress state (2: available) and percentage, and whether it was cancelled. */
public final class TransformerCore {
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
