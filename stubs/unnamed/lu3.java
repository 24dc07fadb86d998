package unnamed;

import androidx.work.ListenableWorker;
import androidx.work.PeriodicWorkRequest;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for WorkManager's shrunk PeriodicWorkRequest.Builder, whose repeat unit the shrinking
 * folded away (taken as hours): hands on to androidx.work's builder.
 */
public final class lu3 extends p06 {
    private final PeriodicWorkRequest.Builder builder;

    @SuppressWarnings("unchecked")
    public lu3(Class<?> workerClass, long repeatIntervalHours) {
        builder = new PeriodicWorkRequest.Builder((Class<? extends ListenableWorker>) workerClass, repeatIntervalHours, TimeUnit.HOURS);
    }

    /** setInitialDelay. */
    public lu3 e(long delay, TimeUnit unit) {
        builder.setInitialDelay(delay, unit);
        return this;
    }

    public mu3 a() {
        if (c.j != null) {
            builder.setConstraints(c.j.constraints);
        }
        return new mu3(builder.build());
    }
}
