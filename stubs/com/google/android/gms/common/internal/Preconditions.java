package com.google.android.gms.common.internal;

import android.os.Looper;

/** Stand-in for Play services' precondition checks (shrunk). */
public final class Preconditions {
    private Preconditions() {}

    /** Fails off the main thread. */
    public static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called from the main thread.");
        }
    }

    /** Fails with the message when the state does not hold. */
    public static void checkState(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }
}
