package unnamed;

import android.os.Looper;

/** Stand-in for Play services' precondition checks (shrunk). */
public final class ks0 {
    private ks0() {}

    /** Fails off the main thread. */
    public static void q() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called from the main thread.");
        }
    }

    /** Fails with the message when the state does not hold. */
    public static void v(String message, boolean state) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }
}
