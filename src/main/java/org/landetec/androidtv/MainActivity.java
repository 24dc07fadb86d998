package org.landetec.androidtv;

import android.hardware.input.InputManager;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import io.flutter.embedding.android.FlutterActivity;
import kotlin.Unit;
import unnamed.ControllerManager;
import unnamed.GamepadInputState;
import unnamed.MethodCall;
import unnamed.MethodResult;
import unnamed.Messenger;
import unnamed.lb1;
import android.content.Intent;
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
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final GamepadInputState gamepadInput = new GamepadInputState();
    public ControllerManager controllerManager;
    /** The method channels of MethodChannelHandler, by its channel index: core, Google Cast, DLNA, auto-download, gamepad, extra. */
    public static final String[] CHANNELS = {"landetec/core", "landetec/google_cast", "landetec/dlna",
            "landetec/auto_download", "landetec/gamepad", "landetec/extra"};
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
        Messenger messenger = flutterEngine.b.z;
        // While a game runs, the controller lineup is locked.
        libretroBridge = new LibretroBridge(flutterEngine, active -> {
            controllerManager.registry.locked = active;
            return Unit.INSTANCE;
        }, () -> Unit.INSTANCE, () -> Unit.INSTANCE);
        controllerManager = new ControllerManager(libretroBridge);
        getSystemService(InputManager.class).registerInputDeviceListener(controllerManager, mainHandler);
        new lb1(messenger, "landetec/gamepad_events").a(gamepadInput);
        processStateTracker = new ProcessStateTracker(this);
        new ChannelEndpoint(flutterEngine.b.z, UTILITY_CHANNEL).setCallHandler(new TaggedCallback(this, processStateTracker, UTILITY_TAG));
        files.activity = this;
        // Any type but 1, 4, 7 and 13 is the file channel's role.
        new ChannelEndpoint(flutterEngine.b.z, FILES_CHANNEL).setCallHandler(new PlatformChannelHandler(files, 0));
    }

    /** Channel 0: no call is known to it. */
    public static void handleCoreMethodCall(MainActivity activity, MethodCall call, MethodResult result) {
        result.notImplemented();
    }

    /** The extra channel (an index above 4): no call is known to it. */
    public static void handleExtraMethodCall(MainActivity activity, MethodCall call, MethodResult result) {
        result.notImplemented();
    }

    /** Gamepad keys go to the game's controllers while its controls are active (or a mapping is captured), else to Dart. */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (controllerManager != null && (gamepadInput.emulatorControlsActive || controllerManager.mappingCapture)
                && controllerManager.onKey(event)) {
            return true;
        }
        return gamepadInput.onKey(event) || super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        if (controllerManager != null && gamepadInput.emulatorControlsActive && controllerManager.onMotion(event)) {
            return true;
        }
        return gamepadInput.onMotion(event) || super.dispatchGenericMotionEvent(event);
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
        if (controllerManager != null) getSystemService(InputManager.class).unregisterInputDeviceListener(controllerManager);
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
