package unnamed;

import android.content.Context;

/** Whether auto-download may be scheduled: not after its work failed for good. */
public final class AutoDownloadPolicy {
    private AutoDownloadPolicy() {}

    public static Boolean isBlocked(Context context) {
        return "blocked".equals(AutoDownloadStatus.read(context));
    }
}
