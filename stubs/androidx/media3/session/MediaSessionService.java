package androidx.media3.session;

import android.app.Service;

/** Stand-in for Media3 session's MediaSessionService (shrunk: {@code v} is its lock). */
public abstract class MediaSessionService extends Service {
    public final Object v = new Object();
}
