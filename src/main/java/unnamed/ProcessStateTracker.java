package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;
import java.nio.charset.StandardCharsets;

/**
 * The state that Dart reports for this process ({@code setProcessState}). update() records it as the
 * process state summary, which Android keeps with the process's exit record, so a later
 * {@code previousExits} call tells what the app was doing when the process ended.
 */
public final class ProcessStateTracker {
    public String state = "";
    private final Context context;

    public ProcessStateTracker(Context context) {
        this.context = context;
    }

    public void update() {
        try {
            ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcessStateSummary(state.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            // The summary is best effort: the state is still kept here.
            Log.w("ProcessStateTracker", "setProcessStateSummary failed", e);
        }
    }
}
