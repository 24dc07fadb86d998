package unnamed;

import android.os.Looper;

/**
 * Stand-in for Media3's Transformer as a cancel sees it (the player's part; only what TaskRunnable
 * kind 10 needs): its looper, the running export, its metrics tracker and its release.
 */
public final class TransformerHolder {
    public final Looper looper;
    public TransformerCore core;
    public ExportTracker exportTracker;
    public final boolean usePlatformDiagnostics;
    public boolean released;

    public TransformerHolder(Looper looper, boolean usePlatformDiagnostics) {
        this.looper = looper;
        this.usePlatformDiagnostics = usePlatformDiagnostics;
    }

    public boolean isActive() {
        return usePlatformDiagnostics;
    }

    public void createExportTracker() {
        exportTracker = new ExportTracker();
    }

    public void release() {
        released = true;
    }
}
