/*
 * Runs one of two deferred actions, chosen by kind, on whatever thread takes the Runnable: kind 4
 * sends a SetVolume SOAP action to a DLNA renderer and reports through the controller, and kind 7
 * ends a Google Cast connect attempt that got no session. Any other kind does nothing.
 */
package unnamed;

import com.google.android.gms.cast.framework.SessionManager;
import java.io.IOException;
import org.landetec.androidtv.MainActivity;

/**
 * A Runnable merged from small tasks, picked by kind: 4 sets the DLNA renderer's volume (on the
 * DLNA executor), 7 gives up a Google Cast connect attempt (posted 15 s after the route is selected).
 */
public final class DelayedTask implements Runnable {
    private final int kind;
    private final Object first;
    private final Object second;
    private final Object third;
    private final Object fourth;

    /** Kind 7: (MainActivity, SessionManager, CastSessionListener, MethodResult). */
    public DelayedTask(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /** Kind 4: (Double volume 0..1, DlnaController, MethodResult, String rendering control URL). */
    public DelayedTask(int kind, Object first, Object second, Object third, Object fourth) {
        this(first, second, third, fourth, kind);
    }

    @Override
    public void run() {
        switch (kind) {
            case 4: {
                DlnaController controller = (DlnaController) second;
                MethodResult result = (MethodResult) third;
                // Volume arrives as a fraction and is sent in whole percent: 0.456 becomes 45.6,
                // rounded to 46.
                long volume = Math.round((Double) first * 100);
                try {
                    DlnaController.soap((String) fourth, DlnaController.RENDERING_CONTROL, "SetVolume", "InstanceID", "0",
                            "Channel", "Master", "DesiredVolume", Long.toString(volume));
                    controller.answer(result, null);
                } catch (IOException e) {
                    controller.fail(result, "DLNA_ERROR", e.getMessage());
                }
                return;
            }
            case 7: {
                MainActivity activity = (MainActivity) first;
                CastSessionListener listener = (CastSessionListener) third;
                ((SessionManager) second).removeSessionManagerListener(listener);
                // The fields are cleared only while they still point at this attempt, so a newer
                // attempt's listener and timeout stay in place.
                if (activity.castSessionListener == listener) {
                    activity.castSessionListener = null;
                }
                if (activity.castConnectTimeout == this) {
                    activity.castConnectTimeout = null;
                }
                MainActivity.reportCastState(activity, "error", null, "No Google Cast session started", 2);
                ((MethodResult) fourth).error("TIMEOUT", "No Google Cast session started", null);
                return;
            }
            default:
                return;
        }
    }
}
