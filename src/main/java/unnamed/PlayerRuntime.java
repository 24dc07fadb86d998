package unnamed;

import android.util.Log;

/**
 * The player's runtime: Media3's log sink (installed once, see {@link #logInstalled}), which writes to
 * the Android log, and the main view's error callback.
 */
public final class PlayerRuntime implements androidx.media3.common.util.Log.Logger {
    public static final PlayerRuntime INSTANCE = new PlayerRuntime();
    public static boolean logInstalled;
    /** The error callback of the view named "main". */
    public static Object mainCallback;

    private PlayerRuntime() {}

    @Override
    public void d(String tag, String message, Throwable throwable) {
        Log.d(tag, message, throwable);
    }

    @Override
    public void i(String tag, String message, Throwable throwable) {
        Log.i(tag, message, throwable);
    }

    @Override
    public void w(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }

    @Override
    public void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
