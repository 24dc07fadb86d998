package com.google.android.gms.cast.framework;

import android.os.Handler;
import android.os.Looper;
import androidx.mediarouter.media.MediaRouter;
import java.util.ArrayList;

/**
 * Stand-in for Play services Cast's session manager (shrunk): at most one Cast session, started
 * when a Cast route is selected and reported to the listeners on the main thread afterwards.
 */
public final class SessionManager {
    private final ArrayList<SessionManagerListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CastSession session;

    /** The current Cast session, or null. */
    public CastSession getCurrentCastSession() {
        return session;
    }

    /** Ends the current session; with stopCasting the receiver also drops its media. */
    public void endCurrentSession(boolean stopCasting) {
        if (session != null) {
            session.end(stopCasting);
            session = null;
        }
    }

    public void addSessionManagerListener(SessionManagerListener listener) {
        listeners.add(listener);
    }

    public void removeSessionManagerListener(SessionManagerListener listener) {
        listeners.remove(listener);
    }

    /** Connects to the route's receiver: a new session replaces the current one. */
    public void start(MediaRouter.RouteInfo route) {
        handler.post(() -> {
            endCurrentSession(true);
            session = new CastSession(route);
            for (SessionManagerListener listener : new ArrayList<>(listeners)) {
                listener.onSessionStarted(session);
            }
        });
    }
}
