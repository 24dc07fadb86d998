package unnamed;

import android.app.Activity;

/** Stand-in for the download plugin's hold on the activity it is attached to (null while detached). */
public final class ActivityHolder {
    public Activity activity;
}
