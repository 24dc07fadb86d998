package org.landetec.androidtv;

import io.flutter.embedding.android.FlutterActivity;
import kotlin.Unit;
import unnamed.ActivityConstants;
import unnamed.ChannelEndpoint;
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

    @Override
    public void configureFlutterEngine(ol1 flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        libretroBridge = new LibretroBridge(flutterEngine, active -> Unit.INSTANCE, () -> Unit.INSTANCE, () -> Unit.INSTANCE);
        processStateTracker = new ProcessStateTracker(this);
        new ChannelEndpoint(flutterEngine.b.z, UTILITY_CHANNEL).setCallHandler(new TaggedCallback(this, processStateTracker, UTILITY_TAG));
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
        super.onDestroy();
    }
}
