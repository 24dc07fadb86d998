package unnamed;

import android.util.Log;

/** Stand-in for the shrunk log helpers: each logs its message and returns. */
public final class Logging {
    private static final String TAG = "Logging";

    private Logging() {}

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }
}
