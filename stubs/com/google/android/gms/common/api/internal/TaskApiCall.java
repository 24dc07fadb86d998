package com.google.android.gms.common.api.internal;

/** Stand-in for Play services' remote call (shrunk): only its builder is used. */
public final class TaskApiCall {
    private TaskApiCall() {}

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Stand-in for Play services' remote-call builder (shrunk): field remoteCall is the call, methodKey its
     * method key; build() builds.
     */
    public static final class Builder {
        public Object remoteCall;
        public int methodKey;

        public Object build() {
            return remoteCall;
        }
    }
}
