package androidx.media3.session;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import java.util.LinkedHashSet;
import java.util.Set;
import unnamed.PlayerMediaSession;

/**
 * Stand-in for Media3 session's MediaSessionService in its shrunk shape, over the real sessions:
 * {@code lock} is its lock, and it holds sessions ({@code isSessionAdded}, {@code addSession}). Plain: it
 * shows no notification and binds no controllers.
 */
public abstract class MediaSessionService extends Service {
    public final Object lock = new Object();
    private final Set<PlayerMediaSession> sessions = new LinkedHashSet<>();

    public boolean isSessionAdded(PlayerMediaSession session) {
        synchronized (sessions) {
            return sessions.contains(session);
        }
    }

    public void addSession(PlayerMediaSession session) {
        synchronized (sessions) {
            sessions.add(session);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
