package unnamed;

import android.os.Looper;
import androidx.media3.common.util.Clock;
import androidx.media3.common.util.ListenerSet;

/**
 * Stand-in for Media3's transformer, as its export-ending code reads it: the application looper,
 * the listeners (a media3-common ListenerSet), the running export and the metrics tracker, which is
 * used while platform diagnostics are on, and whether it was released.
 */
public final class TransformerHolder {
    /** A transformer listener. */
    public interface Listener {
        void onError(ExportJob result, ExportCallback exception);
    }

    public final Looper looper;
    public final ListenerSet<Listener> listeners;
    public final boolean usePlatformDiagnostics;
    public TransformerCore core;
    public ExportTracker exportTracker;
    public boolean released;

    public TransformerHolder(Looper looper, boolean usePlatformDiagnostics) {
        this.looper = looper;
        this.usePlatformDiagnostics = usePlatformDiagnostics;
        this.listeners = new ListenerSet<>(looper, Clock.DEFAULT, (listener, flags) -> {});
    }

    /** The export watchdog that the library stops here is not run by this stand-in. */
    public void checkThread() {}

    public boolean isActive() {
        return usePlatformDiagnostics;
    }

    public void createExportTracker() {
        exportTracker = new ExportTracker();
    }

    /** Ends the transformer's use (the library also stops its export watchdog, which this stand-in does not run). */
    public void release() {
        released = true;
    }
}
