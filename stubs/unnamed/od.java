package unnamed;

import android.app.PendingIntent;

/** Stand-in for Media3's shrunk API 31 helper: {@code m} tells whether the intent starts an activity. */
public final class od {
    private od() {}

    public static boolean m(PendingIntent intent) {
        return intent.isActivity();
    }
}
