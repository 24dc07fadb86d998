package org.landetec.androidtv;

import android.content.Intent;
import io.flutter.embedding.android.FlutterActivity;
import kotlin.Unit;
import unnamed.ActivityConstants;
import unnamed.ActivityHolder;
import unnamed.ChannelEndpoint;
import unnamed.DirectoryPickerState;
import unnamed.PickerLauncher;
import unnamed.PlatformChannelHandler;
import unnamed.ProcessStateTracker;
import unnamed.TaggedCallback;
import unnamed.ol1;

/** The program's start: the app's Flutter activity, which registers the native parts on its engine. */
public class MainActivity extends FlutterActivity {
    public LibretroBridge libretroBridge;
    /** The activity's constants object. */
    public static final ActivityConstants CONSTANTS = new ActivityConstants();
    /** The activity utility channel (TaggedCallback's activity role): device facts, exit history, YouTube. */
    public static final String UTILITY_CHANNEL = "landetec/activity_utility";
    /** TaggedCallback's tag for the activity role: any tag that none of its cases names. */
    private static final int UTILITY_TAG = 2;
    public ProcessStateTracker processStateTracker;
    /** The download plugin's file and URI channel (its name is not in the code). */
    public static final String FILES_CHANNEL = "landetec/files";
    /** The activity the file channel works with, while it is alive. */
    public final ActivityHolder files = new ActivityHolder();

    @Override
    public void configureFlutterEngine(ol1 flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        libretroBridge = new LibretroBridge(flutterEngine, active -> Unit.INSTANCE, () -> Unit.INSTANCE, () -> Unit.INSTANCE);
        processStateTracker = new ProcessStateTracker(this);
        new ChannelEndpoint(flutterEngine.b.z, UTILITY_CHANNEL).setCallHandler(new TaggedCallback(this, processStateTracker, UTILITY_TAG));
        files.activity = this;
        // Any type but 1, 4, 7 and 13 is the file channel's role.
        new ChannelEndpoint(flutterEngine.b.z, FILES_CHANNEL).setCallHandler(new PlatformChannelHandler(files, 0));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (libretroBridge != null) libretroBridge.onHostPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (libretroBridge != null) libretroBridge.onHostResume();
    }

    @Override
    protected void onDestroy() {
        if (libretroBridge != null) libretroBridge.stop();
        files.activity = null;
        super.onDestroy();
    }

    /** The pickers' answers. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (!DirectoryPickerState.handleActivityResult(this, requestCode, resultCode, data)) {
            PickerLauncher.handleActivityResult(this, requestCode, resultCode, data);
        }
    }
}
