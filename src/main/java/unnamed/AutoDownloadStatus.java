package unnamed;

import android.content.Context;

/**
 * The outcome of the auto-download work, kept in the app's preferences: "idle" before any run, then
 * "running", "succeeded", "retrying" (failed, runs again) or "blocked" (failed for good).
 */
public final class AutoDownloadStatus {
    static final String PREFERENCES = "auto_download";
    static final String KEY = "status";

    private AutoDownloadStatus() {}

    public static String read(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(KEY, "idle");
    }

    public static void write(Context context, String status) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(KEY, status).apply();
    }
}
