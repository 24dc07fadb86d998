/*
 * Makes the running service reachable through MediaSessionHolder and attaches the shared player
 * session to it if one already exists. When the service is destroyed, that reference is cleared
 * again.
 */
package org.landetec.nativevideo;

import androidx.media3.session.MediaSessionService;
import unnamed.MediaSessionHolder;
import unnamed.PlayerMediaSession;

/** The player's media session service: while it runs, the shared session is added to it. */
public class LandetecMediaSessionService extends MediaSessionService {
    @Override
    public void onCreate() {
        super.onCreate();
        // Both fields are read and set under the holder's lock, and isSessionAdded keeps the same
        // session from being added twice.
        synchronized (MediaSessionHolder.INSTANCE) {
            MediaSessionHolder.service = this;
            PlayerMediaSession session = MediaSessionHolder.session;
            if (session != null && !isSessionAdded(session)) {
                addSession(session);
            }
        }
    }

    @Override
    public void onDestroy() {
        synchronized (MediaSessionHolder.INSTANCE) {
            // Only this instance's own reference is cleared, so a newer service already stored is
            // left in place.
            if (MediaSessionHolder.service == this) {
                MediaSessionHolder.service = null;
            }
        }
        super.onDestroy();
    }
}
