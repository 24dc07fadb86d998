package unnamed;

import android.os.Handler;
import android.os.Looper;
import androidx.mediarouter.media.MediaRouter;
import java.util.ArrayList;

/**
 * Stand-in for Play services Cast's session manager (shrunk): at most one Cast session, started
 * when a Cast route is selected and reported to the listeners on the main thread afterwards.
 */
public final class qo4 {
    private final ArrayList<SessionManagerListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private n70 session;

    /** The current Cast session, or null. */
    public n70 c() {
        return session;
    }

    /** Ends the current session; with stopCasting the receiver also drops its media. */
    public void b(boolean stopCasting) {
        if (session != null) {
            session.end(stopCasting);
            session = null;
        }
    }

    public void a(SessionManagerListener listener) {
        listeners.add(listener);
    }

    public void e(SessionManagerListener listener) {
        listeners.remove(listener);
    }

    /** Connects to the route's receiver: a new session replaces the current one. */
    public void start(MediaRouter.RouteInfo route) {
        handler.post(() -> {
            b(true);
            session = new n70(route);
            for (SessionManagerListener listener : new ArrayList<>(listeners)) {
                listener.onSessionStarted(session);
            }
        });
    }
}
