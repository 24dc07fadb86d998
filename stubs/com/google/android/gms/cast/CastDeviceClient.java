package com.google.android.gms.cast;

/** Stand-in for Play services Cast's device client (shrunk): the receiver's connection and volume (0..1). */
public final class CastDeviceClient {
    public boolean connected = true;
    public double volume = 1.0;

    public boolean isConnected() {
        return connected;
    }

    /**
     * Runs a remote call built with {@link com.google.android.gms.common.api.internal.TaskApiCall.Builder} on the
     * receiver (kind 1 = write); nothing runs once disconnected.
     */
    public Object runCall(int kind, Object call) {
        if (connected) {
            ((Runnable) call).run();
        }
        return null;
    }
}
