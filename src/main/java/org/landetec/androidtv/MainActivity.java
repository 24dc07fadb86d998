package org.landetec.androidtv;

import android.hardware.input.InputManager;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.content.Intent;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;
import com.google.android.gms.cast.CastMediaInfo;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import io.flutter.embedding.android.FlutterActivity;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import unnamed.ControllerManager;
import unnamed.GamepadInputState;
import unnamed.MethodCall;
import unnamed.MethodChannelHandler;
import unnamed.MethodResult;
import unnamed.Messenger;
import io.flutter.plugin.common.EventChannel;
import unnamed.ActivityConstants;
import unnamed.ActivityHolder;
import unnamed.CastSessionListener;
import unnamed.ChannelEndpoint;
import unnamed.ChannelSink;
import unnamed.DelayedTask;
import unnamed.DirectoryPickerState;
import unnamed.DlnaController;
import unnamed.PickerLauncher;
import unnamed.PlatformChannelHandler;
import unnamed.ProcessStateTracker;
import unnamed.StreamSink;
import unnamed.TaggedCallback;
import io.flutter.embedding.engine.FlutterEngine;
import unnamed.ExoPlayerView;
import unnamed.PlayerEventChannel;

/** The program's start: the app's Flutter activity, which registers the native parts on its engine. */
public class MainActivity extends FlutterActivity {
    public LibretroBridge libretroBridge;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final GamepadInputState gamepadInput = new GamepadInputState();
    public ControllerManager controllerManager;
    /** The method channels of MethodChannelHandler, by its channel index: core, Google Cast, DLNA, auto-download, gamepad, extra. */
    public static final String[] CHANNELS = {"landetec/core", "landetec/google_cast", "landetec/dlna",
            "landetec/auto_download", "landetec/gamepad", "landetec/extra"};
    /** Event channel of the Google Cast connection state: {"state", "deviceName", "message"}. */
    public static final String CAST_EVENTS = "landetec/cast_events";
    /** Event channel of the DLNA connection state, in the same shape. */
    public static final String DLNA_EVENTS = "landetec/dlna_events";
    public DlnaController dlnaController;
    public CastSessionListener castSessionListener;
    public DelayedTask castConnectTimeout;
    private StreamSink castEventSink;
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
    /** The player's platform-view type; each view answers on PLAYER_VIEW + "_" + its view id (names not in the code). */
    public static final String PLAYER_VIEW = "landetec/media3_player";
    /** The player's event channel: state and the other player events of the view that reports. */
    public static final String PLAYER_EVENTS = "landetec/media3_player_events";

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        Messenger messenger = flutterEngine.getDartExecutor().getBinaryMessenger();
        // While a game runs, the controller lineup is locked.
        libretroBridge = new LibretroBridge(flutterEngine, active -> {
            controllerManager.registry.locked = active;
            return Unit.INSTANCE;
        }, () -> Unit.INSTANCE, () -> Unit.INSTANCE);
        controllerManager = new ControllerManager(libretroBridge);
        getSystemService(InputManager.class).registerInputDeviceListener(controllerManager, mainHandler);
        new EventChannel(messenger, "landetec/gamepad_events").setStreamHandler(gamepadInput);
        for (int i = 0; i < CHANNELS.length; i++) {
            new ChannelEndpoint(messenger, CHANNELS[i]).setCallHandler(new MethodChannelHandler(this, i));
        }
        new EventChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), CAST_EVENTS).setStreamHandler(new ChannelSink() {
            @Override
            public void onListen(Object arguments, StreamSink sink) {
                castEventSink = sink;
            }

            @Override
            public void onCancel() {
                castEventSink = null;
            }
        });
        // DLNA discovery sends M-SEARCH to the setting dlna.ssdp ("host:port"), by default UPnP's multicast group.
        dlnaController = new DlnaController(System.getProperty("dlna.ssdp", "239.255.255.250:1900"));
        new EventChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), DLNA_EVENTS).setStreamHandler(dlnaController);
        processStateTracker = new ProcessStateTracker(this);
        new ChannelEndpoint(flutterEngine.getDartExecutor().getBinaryMessenger(), UTILITY_CHANNEL).setCallHandler(new TaggedCallback(this, processStateTracker, UTILITY_TAG));
        files.activity = this;
        // Any type but 1, 4, 7 and 13 is the file channel's role.
        new ChannelEndpoint(flutterEngine.getDartExecutor().getBinaryMessenger(), FILES_CHANNEL).setCallHandler(new PlatformChannelHandler(files, 0));
        new EventChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), PLAYER_EVENTS).setStreamHandler(PlayerEventChannel.INSTANCE);
        // A video view under the default name "main" (constructor mask 4 | 8); the newest view is the one that reports.
        flutterEngine.systemChannels.platformViews.registerViewFactory(PLAYER_VIEW, (context, viewId, args) -> {
            ExoPlayerView view = new ExoPlayerView(context, viewId, null, 12);
            new ChannelEndpoint(flutterEngine.getDartExecutor().getBinaryMessenger(), PLAYER_VIEW + "_" + viewId).setCallHandler(view);
            PlayerEventChannel.activeView = view;
            return view;
        });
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
        if (dlnaController != null) dlnaController.discovering = false;
        files.activity = null;
        super.onDestroy();
    }

    /** The current Google Cast session, or null (also when Cast can't start). */
    public CastSession currentCastSession() {
        try {
            return CastContext.getSharedInstance(this).sessionManager.getCurrentCastSession();
        } catch (Throwable e) {
            return null;
        }
    }

    /** The route selector of Google Cast receivers. */
    public static MediaRouteSelector castRouteSelector() {
        return new MediaRouteSelector(List.of(CastContext.CATEGORY));
    }

    /** The routes that the selector matches, in their order. */
    public static ArrayList filterCastRoutes(ArrayList routes, MediaRouteSelector selector) {
        ArrayList castRoutes = new ArrayList();
        for (Object route : routes) {
            if (((MediaRouter.RouteInfo) route).matchesSelector(selector)) castRoutes.add(route);
        }
        return castRoutes;
    }

    /** Sends the Cast connection state to Dart on CAST_EVENTS; mask bits 2 and 4 leave deviceName and message null. */
    public static void reportCastState(MainActivity activity, String state, String deviceName, String message, int defaults) {
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("state", state);
        event.put("deviceName", (defaults & 2) != 0 ? null : deviceName);
        event.put("message", (defaults & 4) != 0 ? null : message);
        if (activity.castEventSink != null) activity.castEventSink.success(event);
    }

    /**
     * Loads the stream, then the queue items after it, into the session's receiver, playing from the
     * start position (100 ns ticks); reports "connected" and answers the call.
     */
    public void loadCastMedia(CastSession session, String streamUrl, String contentType, String title, String subtitle, String posterUrl,
            List queueItems, Long startPositionTicks, MethodResult result) {
        RemoteMediaClient client = session.remoteMediaClient;
        if (client == null) {
            result.error("NO_REMOTE_CLIENT", "No cast remote media client", null);
            return;
        }
        List<CastMediaInfo> queue = new ArrayList<>();
        queue.add(new CastMediaInfo(streamUrl, contentType, title, subtitle, posterUrl));
        for (Object item : queueItems) {
            Map map = (Map) item;
            queue.add(new CastMediaInfo((String) map.get("streamUrl"), (String) map.get("contentType"), (String) map.get("title"),
                    (String) map.get("subtitle"), (String) map.get("posterUrl")));
        }
        client.load(queue, 0, startPositionTicks == null ? 0 : startPositionTicks / 10000, true);
        reportCastState(this, "connected", session.route.name, null, 4);
        result.success(null);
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
