package unnamed;

import android.content.Context;

/**
 * Stand-in for Play services Cast's context (shrunk): the app-wide shared instance and its session
 * manager. Sessions start on the receivers the MediaRouter stand-in ({@link androidx.mediarouter.media.MediaRouter}) finds.
 */
public final class k70 {
    /** The control category of Cast routes (see {@link androidx.mediarouter.media.MediaRouteSelector}). */
    public static final String CATEGORY = "cast";

    private static k70 shared;

    private final Context context;
    public final qo4 b = new qo4();

    private k70(Context context) {
        this.context = context;
    }

    /** The shared instance for the application. */
    public static k70 a(Context context) {
        Context application = context.getApplicationContext();
        if (shared == null || shared.context != application) {
            shared = new k70(application);
        }
        return shared;
    }
}
