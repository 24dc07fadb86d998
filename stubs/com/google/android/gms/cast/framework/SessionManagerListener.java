package com.google.android.gms.cast.framework;

/** Stand-in for Play services Cast's session-manager listener: told when a Cast session has started. */
public interface SessionManagerListener {
    void onSessionStarted(CastSession session);
}
