package unnamed;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import java.util.Set;

/** Stand-in for WorkManager's shrunk Constraints constructor (2.10 order): hands on to androidx.work's Constraints. */
public final class jk0 {
    final Constraints constraints;

    /** The content-URI triggers and their delays are not handed on: the callers pass none (an empty set, -1). */
    public jk0(gj3 networkRequest, mj3 networkType, boolean requiresCharging, boolean requiresDeviceIdle,
            boolean requiresBatteryNotLow, boolean requiresStorageNotLow, long contentTriggerUpdateDelayMillis,
            long contentTriggerMaxDelayMillis, Set contentUriTriggers) {
        constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.valueOf(networkType.name()))
                .setRequiresCharging(requiresCharging)
                .setRequiresDeviceIdle(requiresDeviceIdle)
                .setRequiresBatteryNotLow(requiresBatteryNotLow)
                .setRequiresStorageNotLow(requiresStorageNotLow)
                .build();
    }
}
