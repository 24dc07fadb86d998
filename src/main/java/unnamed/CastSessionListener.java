package unnamed;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import java.util.List;
import org.landetec.androidtv.MainActivity;

/**
 * Waits for the Cast session that a startGoogleCastSession call asked for: once it has started, it
 * stops waiting (listener and timeout) and loads the call's media, which answers the call.
 */
public final class CastSessionListener implements SessionManagerListener {
    private final MainActivity activity;
    private final SessionManager sessionManager;
    private final String streamUrl;
    private final String contentType;
    private final String title;
    private final String subtitle;
    private final String posterUrl;
    private final List queueItems;
    private final Long startPositionTicks;
    private final MethodResult result;

    public CastSessionListener(MainActivity activity, SessionManager sessionManager, String streamUrl, String contentType, String title,
            String subtitle, String posterUrl, List queueItems, Long startPositionTicks, MethodResult result) {
        this.activity = activity;
        this.sessionManager = sessionManager;
        this.streamUrl = streamUrl;
        this.contentType = contentType;
        this.title = title;
        this.subtitle = subtitle;
        this.posterUrl = posterUrl;
        this.queueItems = queueItems;
        this.startPositionTicks = startPositionTicks;
        this.result = result;
    }

    @Override
    public void onSessionStarted(CastSession session) {
        sessionManager.removeSessionManagerListener(this);
        if (activity.castSessionListener == this) {
            activity.castSessionListener = null;
        }
        if (activity.castConnectTimeout != null) {
            activity.mainHandler.removeCallbacks(activity.castConnectTimeout);
            activity.castConnectTimeout = null;
        }
        activity.loadCastMedia(session, streamUrl, contentType, title, subtitle, posterUrl, queueItems, startPositionTicks, result);
    }
}
