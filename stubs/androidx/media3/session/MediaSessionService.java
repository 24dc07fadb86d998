package androidx.media3.session;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import java.util.LinkedHashSet;
import java.util.Set;
import unnamed.p53;

/**
 * Stand-in for Media3 session's MediaSessionService in its shrunk shape, over the real sessions:
 * {@code v} is its lock, and it holds sessions ({@code f}: is it added, {@code b}: add). Plain: it shows
 * no notification and binds no controllers.
 */
public abstract class MediaSessionService extends Service {
    public final Object v = new Object();
    private final Set<p53> sessions = new LinkedHashSet<>();

    public boolean f(p53 session) {
        synchronized (sessions) {
            return sessions.contains(session);
        }
    }

    public void b(p53 session) {
        synchronized (sessions) {
            sessions.add(session);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
