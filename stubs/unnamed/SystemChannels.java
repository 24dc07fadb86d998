package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterJNI;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Flutter engine's system channels, made when an engine starts on an activity:
 * flutter/platform_views_2 (platform views by the view types registered on platformViews),
 * flutter/processtext (the text-processing activities the package manager lists),
 * flutter/restoration, flutter/sensitivecontent (the activity's window), flutter/spellcheck and
 * flutter/scribe. This engine has no text input, so no spell-check or scribe handler is set on
 * those two channels and their calls get no answer.
 */
public final class SystemChannels {
    public final ViewState platformViews;
    public final ByteCache restoration = new ByteCache((byte[]) null);
    public final PlatformChannelHandler spellCheck;
    public final PlatformChannelHandler scribe;
    private final TextProcessing textProcessing;

    public SystemChannels(FlutterEngine engine, Activity activity) {
        Messenger messenger = engine.getDartExecutor().getBinaryMessenger();
        platformViews = new ViewState(activity, engine.getRenderer(), new FlutterJNI());
        new ChannelEndpoint(messenger, "flutter/platform_views_2")
                .setCallHandler(new PlatformChannelHandler(new DocumentNode(new ViewHandler(platformViews, 1)), 1));
        textProcessing = new TextProcessing(activity);
        new ChannelEndpoint(messenger, "flutter/processtext").setCallHandler(new PlatformChannelHandler(new DocumentNode(textProcessing), 4));
        new ChannelEndpoint(messenger, "flutter/restoration").setCallHandler(new PlatformChannelHandler(restoration, 7));
        View window = activity.getWindow().getDecorView();
        SensitiveContentController sensitivity = new SensitiveContentController() {
            @Override
            public int getContentSensitivity() {
                return window.getContentSensitivity();
            }

            @Override
            public void setContentSensitivity(int sensitivity) {
                window.setContentSensitivity(sensitivity);
            }
        };
        new ChannelEndpoint(messenger, "flutter/sensitivecontent")
                .setCallHandler(new PlatformChannelHandler(new ViewHandler(sensitivity, 13), 13));
        spellCheck = new PlatformChannelHandler(messenger, 16);
        scribe = new PlatformChannelHandler(messenger, 14);
    }

    /** The activity results this engine waits for (text processing). */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return textProcessing.onActivityResult(requestCode, resultCode, data);
    }

    /** The engine's text-processing plugin: runs an ACTION_PROCESS_TEXT activity and answers with its text. */
    private static final class TextProcessing implements TextProcessor {
        private final Activity activity;
        private final Map<String, ResolveInfo> actions = new HashMap<>();
        private final Map<Integer, MethodResult> pending = new HashMap<>();
        /**
         * Request codes count up from this number, where Flutter's process-text plugin keys each
         * request by its result's hash code; either way, onActivityResult answers only codes still
         * pending.
         */
        private int nextRequest = 0x7f00;

        TextProcessing(Activity activity) {
            this.activity = activity;
        }

        @Override
        public HashMap queryTextActions() {
            HashMap<String, String> labels = new HashMap<>();
            // Unlike Flutter's plugin, which queries the activities once and keeps them, each call
            // queries the package manager again and drops the earlier actions, so an id that is no
            // longer listed gets the not-found error.
            actions.clear();
            PackageManager packageManager = activity.getPackageManager();
            for (ResolveInfo info : packageManager.queryIntentActivities(new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain"), 0)) {
                actions.put(info.activityInfo.name, info);
                labels.put(info.activityInfo.name, info.loadLabel(packageManager).toString());
            }
            return labels;
        }

        @Override
        public void processTextAction(String id, String text, boolean readOnly, MethodResult result) {
            ResolveInfo info = actions.get(id);
            if (info == null) {
                result.error("error", "Text processing activity not found", null);
                return;
            }
            int request = nextRequest++;
            pending.put(request, result);
            activity.startActivityForResult(new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain")
                    .setClassName(info.activityInfo.packageName, info.activityInfo.name)
                    .putExtra(Intent.EXTRA_PROCESS_TEXT, text).putExtra(Intent.EXTRA_PROCESS_TEXT_READONLY, readOnly), request);
        }

        boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            MethodResult result = pending.remove(requestCode);
            if (result == null) {
                return false;
            }
            result.success(resultCode == Activity.RESULT_OK && data != null ? data.getStringExtra(Intent.EXTRA_PROCESS_TEXT) : null);
            return true;
        }
    }
}
