package unnamed;

import androidx.media3.session.MediaSession;
import androidx.media3.session.MediaSessionService;

/**
 * The one media session that the views share (also the lock around it), the player it was last given,
 * and the session service while it runs. A player leaving the session releases it; the next load
 * builds a new one.
 */
public final class MediaSessionHolder {
    public static final MediaSessionHolder INSTANCE = new MediaSessionHolder();
    public static final MediaSession.Callback sessionCallback = new MediaSession.Callback() {};
    public static PlayerMediaSession session;
    public static VideoPlayer player;
    public static MediaSessionService service;

    private MediaSessionHolder() {}

    public void unregister(VideoPlayer leaving) {
        synchronized (this) {
            if (leaving == null || leaving != player) {
                return;
            }
            player = null;
            if (session != null) {
                session.real.release();
                session = null;
            }
        }
    }
}
