package unnamed;

import androidx.mediarouter.media.MediaRouter;
import org.landetec.androidtv.MainActivity;

/** Runs on the activity's UI thread, picked by kind: 1 stops Google Cast route discovery, 2 starts it. */
public final class ActivityTask implements Runnable {
    private final MainActivity activity;
    private final int kind;

    public ActivityTask(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            MediaRouter.getInstance(activity).startDiscovery(MainActivity.castRouteSelector());
        } else if (kind == 1) {
            MediaRouter.getInstance(activity).stopDiscovery();
        }
    }
}
