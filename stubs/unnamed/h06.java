package unnamed;

import android.content.Context;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.impl.WorkManagerImpl;

/**
 * Stand-in for WorkManager's shrunk WorkManagerImpl in the shape the callers use (2.10: a tracer in
 * the configuration, the serial task executor): hands on to androidx.work's WorkManagerImpl.
 */
public final class h06 {
    /** The configuration's part the callers read: the tracer. */
    public static final class Settings {
        public final vb6 m = new vb6() {};
    }

    /** The task executor's part the callers read: the serial executor. */
    public static final class Tasks {
        public final un4 v;

        Tasks(un4 serial) {
            v = serial;
        }
    }

    public final WorkManagerImpl impl;
    public final Settings b = new Settings();
    public final Tasks d;

    private h06(WorkManagerImpl impl) {
        this.impl = impl;
        d = new Tasks(new un4(impl.getWorkTaskExecutor().getSerialTaskExecutor()));
    }

    public static h06 d(Context context) {
        return new h06(WorkManagerImpl.getInstance(context));
    }

    /** enqueueUniquePeriodicWork. */
    public void c(String uniqueName, vc1 policy, mu3 request) {
        impl.enqueueUniquePeriodicWork(uniqueName, ExistingPeriodicWorkPolicy.valueOf(policy.name()), request.request);
    }
}
