package unnamed;

import androidx.work.PeriodicWorkRequest;

/** Stand-in for WorkManager's shrunk PeriodicWorkRequest: holds androidx.work's request. */
public final class mu3 {
    public final PeriodicWorkRequest request;

    mu3(PeriodicWorkRequest request) {
        this.request = request;
    }
}
