/*
 * Each instance carries one channel call's result and a kind number chosen by the caller, and run
 * dispatches on that number. Any kind other than 6 returns without calling the result, so such a
 * call never gets a reply. For kind 6 the exit list is built first, and only then is the answer
 * posted.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.landetec.androidtv.MainActivity;

/**
 * A task of the activity's channel, chosen by kind. Kind 6 ({@code previousExits}): reads the
 * process's exit history on a worker thread and answers with one map an exit, newest first, on the
 * main thread.
 */
public final class TaggedTask implements Runnable {
    /**
     * This is the maximum count passed to getHistoricalProcessExitReasons, so a reply holds at
     * most 16 exits.
     */
    private static final int MAX_EXITS = 16;
    private final ProcessStateTracker tracker;
    private final MainActivity activity;
    private final MethodResult result;
    private final int kind;

    public TaggedTask(ProcessStateTracker tracker, MainActivity activity, MethodResult result, int kind) {
        this.tracker = tracker;
        this.activity = activity;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6:
                // The Handler is made before the try so that both the success path and the error
                // path post their answer through the main looper.
                Handler main = new Handler(Looper.getMainLooper());
                try {
                    List<Map<String, Object>> exits = previousExits();
                    main.post(() -> result.success(exits));
                } catch (RuntimeException e) {
                    // Only a RuntimeException becomes an error reply, carrying code
                    // previous_exits_failed and the exception's message. An Error escapes on the
                    // worker thread and no reply is sent.
                    main.post(() -> result.error("previous_exits_failed", e.getMessage(), null));
                }
                return;
            default:
                return;
        }
    }

    private List<Map<String, Object>> previousExits() {
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<Map<String, Object>> exits = new ArrayList<>();
        // A pid of 0 asks for the exits of every process of this package rather than one process.
        for (ApplicationExitInfo info : manager.getHistoricalProcessExitReasons(activity.getPackageName(), 0, MAX_EXITS)) {
            // A LinkedHashMap keeps the keys in insertion order, so every exit map lists its
            // fields in the same order.
            Map<String, Object> exit = new LinkedHashMap<>();
            exit.put("timestamp", info.getTimestamp());
            exit.put("reason", info.getReason());
            exit.put("status", info.getStatus());
            exit.put("importance", info.getImportance());
            exit.put("description", info.getDescription());
            // The summary is null when the process never set one. Otherwise its bytes are decoded
            // as UTF-8 text.
            byte[] summary = info.getProcessStateSummary();
            exit.put("processState", summary == null ? null : new String(summary, StandardCharsets.UTF_8));
            exits.add(exit);
        }
        return exits;
    }
}
