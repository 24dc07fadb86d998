/*
 * Dispatches incoming method calls to a handler chosen by the channel number fixed at
 * construction. Core and extra calls go to static methods on the activity; cast playback, DLNA
 * rendering, background auto-download scheduling and gamepad setup are handled here. Each handler
 * reads its arguments from the call and falls back to defaults when they are missing or of the
 * wrong type. It then changes state held by the activity or by its controller, input and DLNA
 * objects, and answers through the result with a value, an error code or notImplemented. DLNA work
 * and a cast connect without a live session hand the result to an executor task or a session
 * listener instead of answering it directly.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;
import android.view.InputDevice;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;
import com.google.android.gms.cast.CastDeviceClient;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.SetVolumeCall;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.Preconditions;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.SerialExecutor;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.builders.MapBuilder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import org.json.JSONObject;
import org.landetec.androidtv.AutoDownloadWorker;
import org.landetec.androidtv.LibretroBridge;
import org.landetec.androidtv.MainActivity;

/**
 * Holds nothing beyond the channel number and the activity; every handler reads and writes state
 * owned by the activity or by objects it holds.
 */
public final class MethodChannelHandler implements MethodCallHandler {

    /**
     * Chooses the branch in onMethodCall: 0 core, 1 cast, 2 DLNA, 3 auto-download scheduling, 4
     * gamepad, and any other value the activity's extra handler.
     */
    public final int channel;
    /**
     * Source of the shared state the handlers change; also serves as the Context for the cast
     * context, media router and work manager lookups.
     */
    public final MainActivity activity;

    /**
     * Neither argument is checked here, so a handler fails only when it first reaches into the
     * activity.
     */
    public MethodChannelHandler(MainActivity activity, int channel) {
        this.channel = channel;
        this.activity = activity;
    }

    /**
     * Serves the gamepad channel. Each known method answers exactly once, with TRUE for setters or
     * a list of maps for the device queries. Several setters do nothing when the activity has no
     * controller manager, yet still report success.
     */
    private final void handleGamepadCall(MethodCall call, MethodResult result) {
        MainActivity mainActivity = this.activity;
        String method = call.method;
        if (method != null) {
            switch (method) {
                // Walks every platform input device id, drops ids that getDevice gives null for,
                // keeps devices that isGamepad accepts, then turns each one into an info map
                // through a per-descriptor cache.
                case "getGamepadDevices": {
                    GamepadInputState gamepadInputState = mainActivity.gamepadInput;
                    int[] deviceIds = InputDevice.getDeviceIds();
                    // With no device ids the walk runs over an empty list, so the answer is an
                    // empty list rather than an error.
                    Iterable ids = deviceIds.length != 0 ? ArraysKt.asIterable(deviceIds) : CollectionsKt.emptyList();
                    ArrayList devices = new ArrayList<>();
                    for (Number id : (Iterable<Number>) ids) {
                        InputDevice device = InputDevice.getDevice(id.intValue());
                        if (device != null) {
                            devices.add(device);
                        }
                    }
                    ArrayList gamepads = new ArrayList<>();
                    int size = devices.size();
                    int index = 0;
                    while (index < size) {
                        Object candidate = devices.get(index);
                        index++;
                        if (GamepadInputState.isGamepad((InputDevice) candidate)) {
                            gamepads.add(candidate);
                        }
                    }
                    ArrayList infos = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(gamepads, 10));
                    int gamepadCount = gamepads.size();
                    int gamepadIndex = 0;
                    while (gamepadIndex < gamepadCount) {
                        InputDevice device = (InputDevice) gamepads.get(gamepadIndex);
                        gamepadIndex++;
                        String descriptor;
                        // A descriptor is recorded against the device id only when one is present.
                        // A device without a descriptor is looked up under a shared fallback key,
                        // so all such devices reuse whichever info map was cached first.
                        if (device != null && (descriptor = device.getDescriptor()) != null) {
                            gamepadInputState.deviceDescriptors.put(device.getId(), descriptor);
                        } else {
                            descriptor = "";
                        }
                        // The cache is keyed by descriptor rather than by device id. A controller
                        // that comes back with a new id but the same descriptor therefore gets the
                        // same map instance; setActive empties this cache.
                        LinkedHashMap cache = gamepadInputState.deviceInfoCache;
                        Map info = (Map) cache.get(descriptor);
                        if (info == null) {
                            info = GamepadDeviceInfo.toMap(device);
                            cache.put(descriptor, info);
                        }
                        infos.add(info);
                    }
                    // The list keeps platform device order, minus the devices that were filtered
                    // out.
                    result.success(infos);
                    return;
                }
                // A missing or null enabled argument counts as false. The navigation deltas are
                // zeroed on every call, so movement accumulated before the switch is discarded.
                case "setNavigationEnabled": {
                    GamepadInputState gamepadInputState = mainActivity.gamepadInput;
                    Boolean enabled = (Boolean) call.argument("enabled");
                    gamepadInputState.navigationEnabled = enabled != null ? enabled.booleanValue() : false;
                    gamepadInputState.navigationDx = 0;
                    gamepadInputState.navigationDy = 0;
                    result.success(Boolean.TRUE);
                    return;
                }
                case "setControllerAssignments": {
                    ControllerManager controllerManager = mainActivity.controllerManager;
                    if (controllerManager != null) {
                        // Stays at the empty map unless a "players" object parses. A missing argument
                        // becomes "{}", so calling with no assignments still clears ports and
                        // installs an empty table.
                        Map assignments = MapsKt.emptyMap();
                        String assignmentsJson = (String) call.argument("assignments");
                        String json = assignmentsJson != null ? assignmentsJson : "{}";
                        // Example: players {"1":"padA","3":"padA","5":"padB","2":" "} yields
                        // {padA=0}. "1" gives padA slot 0, and "3" gives slot 2, which is not
                        // lower than 0, so it is skipped. "5" falls outside 1 to 4 and "2" is
                        // blank, so neither is stored.
                        try {
                            JSONObject players = new JSONObject(json).optJSONObject("players");
                            if (players != null) {
                                MapBuilder slots = new MapBuilder();
                                Iterator<String> keys = players.keySet().iterator();
                                keys = players.keys();
                                while (keys.hasNext()) {
                                    String player = keys.next();
                                    Integer playerNumber = StringsKt.toIntOrNull(player);
                                    if (playerNumber != null) {
                                        int slot = playerNumber;
                                        // Player keys outside 1 to 4, or keys StringsKt.toIntOrNull
                                        // gives null for, are ignored.
                                        if (1 <= slot && slot < 5) {
                                            String connectionId = players.optString(player);
                                            // A blank connection id, including an empty one, is
                                            // treated as no assignment for that player.
                                            if (StringsKt.isBlank(connectionId)) {
                                                connectionId = null;
                                            }
                                            if (connectionId == null) {
                                                continue;
                                            }
                                            // Players are numbered from 1; a controller keeps its lowest slot
                                            slot--;
                                            Integer existing = (Integer) slots.get(connectionId);
                                            if (existing != null && slot >= existing.intValue()) {
                                                continue;
                                            }
                                            slots.put(connectionId, slot);
                                        }
                                    }
                                }
                                assignments = slots.build();
                            }
                        } catch (Exception unused) {
                        }
                        // If any JSON error occurs, assignments stays at the empty map even when
                        // some players were already parsed, because build is never reached. Ports
                        // are released and pad masks reset before the table is installed, so the
                        // rebuild below starts with nothing attached.
                        controllerManager.releasePorts(controllerManager.running);
                        controllerManager.bridge.resetPadMasks();
                        ControllerRegistry controllerRegistry = controllerManager.registry;
                        // The 0 to 3 check repeats the parser's range rule, and the entries are
                        // copied into a LinkedHashMap that keeps their order for the registry.
                        AbstractMap validAssignments = new LinkedHashMap<>();
                        for (Map.Entry entry : (Set<Map.Entry>) assignments.entrySet()) {
                            int slot = ((Number) entry.getValue()).intValue();
                            if (slot >= 0 && slot < 4) {
                                validAssignments.put(entry.getKey(), entry.getValue());
                            }
                        }
                        controllerRegistry.assignments = validAssignments;
                        List controllers;
                        // An unlocked registry supplies its ordered controllers directly. A locked
                        // one instead passes a snapshot of every known controller (connection id,
                        // descriptor, name, vendor and product ids) to assignSlots, which returns
                        // the list to attach.
                        if (!controllerRegistry.locked) {
                            controllers = controllerRegistry.orderedControllers();
                        } else {
                            Iterable known = controllerRegistry.controllers.values();
                            ArrayList snapshots = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(known, 10));
                            for (ControllerInfo controllerInfo : (Iterable<ControllerInfo>) known) {
                                snapshots.add(new ControllerSnapshot(controllerInfo.connectionId, controllerInfo.descriptor,
                                        controllerInfo.name, controllerInfo.vendorId, controllerInfo.productId));
                            }
                            controllers = controllerRegistry.assignSlots(snapshots);
                        }
                        // Controllers are reattached and the bridge's controller and player counts
                        // are pushed only while the manager is running. When it is stopped, only
                        // the registry's assignment table changes.
                        if (controllerManager.running) {
                            for (ControllerInfo controllerInfo : (List<ControllerInfo>) controllers) {
                                controllerManager.attachController(controllerInfo);
                            }
                            controllerManager.bridge.setControllerCount(controllerManager.controllerCount(),
                                    controllerManager.playerCount(), true);
                        }
                    }
                    result.success(Boolean.TRUE);
                    return;
                }
                case "setControllerMapping": {
                    ControllerManager controllerManager = mainActivity.controllerManager;
                    if (controllerManager != null) {
                        Map mappings = MapsKt.emptyMap();
                        String mappingJson = (String) call.argument("mapping");
                        String json = mappingJson != null ? mappingJson : "{}";
                        SparseArray ports = controllerManager.ports;
                        try {
                            // Accepts {connectionId: {"bindings": {button: target}}} or
                            // {connectionId: {button: target}}. An object with a "bindings" key
                            // uses that value, and any other object is itself the binding table.
                            JSONObject root = new JSONObject(json);
                            MapBuilder parsed = new MapBuilder();
                            Iterator<String> keys = root.keys();
                            while (keys.hasNext()) {
                                String connectionId = keys.next();
                                JSONObject bindings;
                                try {
                                    // A value that is not a JSON object is skipped, leaving that
                                    // connection out of the new table.
                                    bindings = root.getJSONObject(connectionId);
                                } catch (Exception e) {
                                    continue;
                                }
                                if (bindings.has("bindings")) {
                                    try {
                                        // If "bindings" is present but is not an object, bindings
                                        // becomes null and the connection is left out entirely,
                                        // not stored with an empty table.
                                        bindings = bindings.getJSONObject("bindings");
                                    } catch (Exception e) {
                                        bindings = null;
                                    }
                                }
                                if (bindings != null) {
                                    Map buttons = new LinkedHashMap<>();
                                    Iterator<String> buttonKeys = bindings.keys();
                                    while (buttonKeys.hasNext()) {
                                        String buttonKey = buttonKeys.next();
                                        Integer button = StringsKt.toIntOrNull(buttonKey);
                                        if (button != null) {
                                            // Non-numeric keys are dropped. optInt falls back to
                                            // -1 for a value it cannot read as an int, and the
                                            // range check then discards it along with anything
                                            // outside 0 to 15. Example: {"0":3,"7":20,"x":1} keeps
                                            // only 0 -> 3.
                                            int target = bindings.optInt(buttonKey, -1);
                                            if (target >= 0 && target < 16) {
                                                buttons.put(button, target);
                                            }
                                        }
                                    }
                                    // A connection whose table ends up empty is still stored, with
                                    // an empty map.
                                    parsed.put(connectionId, buttons);
                                }
                            }
                            // An exception anywhere in parsing leaves mappings at the empty map, so a
                            // malformed document clears all mappings.
                            mappings = parsed.build();
                        } catch (Exception unused) {
                        }
                        // The new table replaces the old one wholesale. Each live port's mapping
                        // is then recomputed with mappingFor for its connection id, and the
                        // resolved-binding cache is emptied last.
                        controllerManager.mappings = mappings;
                        int size = ports.size();
                        for (int i = 0; i < size; i++) {
                            ControllerPort port = (ControllerPort) ports.valueAt(i);
                            port.mapping = controllerManager.mappingFor(port.connectionId);
                        }
                        controllerManager.resolvedBindings.clear();
                    }
                    result.success(Boolean.TRUE);
                    return;
                }
                case "setEmulatorControlsActive": {
                    GamepadInputState gamepadInputState = mainActivity.gamepadInput;
                    Boolean active = (Boolean) call.argument("active");
                    // A missing or null active argument counts as false. Nothing else is reset
                    // here, unlike setActive.
                    gamepadInputState.emulatorControlsActive = active != null ? active.booleanValue() : false;
                    result.success(Boolean.TRUE);
                    return;
                }
                // Whatever the new value, the per-session input state is reset: held keys,
                // descriptor ids, navigation deltas and the device info cache. The next
                // getGamepadDevices therefore rebuilds every info map.
                case "setActive": {
                    GamepadInputState gamepadInputState = mainActivity.gamepadInput;
                    Boolean active = (Boolean) call.argument("active");
                    gamepadInputState.active = active != null ? active.booleanValue() : false;
                    gamepadInputState.heldKeys.clear();
                    gamepadInputState.deviceDescriptors.clear();
                    gamepadInputState.navigationDx = 0;
                    gamepadInputState.navigationDy = 0;
                    gamepadInputState.deviceInfoCache.clear();
                    // The pending map is cleared while holding its monitor, so this does not
                    // interleave with other code that synchronizes on the same map.
                    HashMap pending = InputEventTracker.pending;
                    synchronized (pending) {
                        pending.clear();
                    }
                    result.success(Boolean.TRUE);
                    return;
                }
                // Unlike getGamepadDevices, which reads platform input devices directly, this asks
                // the controller manager and starts it first when it is not running. With no
                // manager the answer is an empty list.
                case "getNativeGamepadDevices": {
                    Iterable nativeDevices = CollectionsKt.emptyList();
                    ControllerManager controllerManager = mainActivity.controllerManager;
                    if (controllerManager != null) {
                        if (!controllerManager.running) {
                            controllerManager.start();
                        }
                        Iterable controllers = controllerManager.registry.orderedControllers();
                        ArrayList infos = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(controllers, 10));
                        nativeDevices = infos;
                        for (ControllerInfo controllerInfo : (Iterable<ControllerInfo>) controllers) {
                            infos.add(controllerInfo.toMap());
                        }
                    }
                    result.success(nativeDevices);
                    return;
                }
                case "setControllerDiagnostics": {
                    ControllerManager controllerManager = mainActivity.controllerManager;
                    if (controllerManager != null) {
                        Boolean active = (Boolean) call.argument("active");
                        boolean enabled = active != null ? active.booleanValue() : false;
                        // connectionId is read without a default, so an absent one reaches
                        // setDiagnostics as null.
                        controllerManager.setDiagnostics((String) call.argument("connectionId"), enabled);
                    }
                    result.success(Boolean.TRUE);
                    return;
                }
                case "setControllerMappingCapture": {
                    ControllerManager controllerManager = mainActivity.controllerManager;
                    if (controllerManager != null) {
                        Boolean active = (Boolean) call.argument("active");
                        boolean capture = active != null ? active.booleanValue() : false;
                        String connectionId = (String) call.argument("connectionId");
                        // connectionId takes precedence, and deviceId is used only when
                        // connectionId is absent. The id is stored only while capture is on, so
                        // turning capture off clears it.
                        String captureId = connectionId == null ? (String) call.argument("deviceId") : connectionId;
                        controllerManager.mappingCapture = capture;
                        controllerManager.mappingCaptureId = capture ? captureId : null;
                    }
                    result.success(Boolean.TRUE);
                    return;
                }
                // Without a bridge the overlay flag is dropped, yet success is still returned.
                case "setOverlayOpen": {
                    LibretroBridge libretroBridge = mainActivity.libretroBridge;
                    if (libretroBridge != null) {
                        Boolean open = (Boolean) call.argument("open");
                        libretroBridge.setOverlayOpen(open != null ? open.booleanValue() : false);
                    }
                    result.success(Boolean.TRUE);
                    return;
                }
                // A missing modes argument acts as an empty table, and the loop over live ports
                // below then sets every port to OFF.
                case "setStickSnap": {
                    Map modes = MapsKt.emptyMap();
                    Map requested = (Map) call.argument("modes");
                    if (requested != null) {
                        modes = requested;
                    }
                    ControllerManager controllerManager = mainActivity.controllerManager;
                    if (controllerManager != null) {
                        SparseArray ports = controllerManager.ports;
                        Map snapModes = new LinkedHashMap<>(MapsKt.mapCapacity(modes.size()));
                        // Each value is matched against the key of every ControllerButtonMode
                        // entry in order; a value that matches none is stored as OFF rather than
                        // rejected.
                        for (Map.Entry entry : (Set<Map.Entry>) modes.entrySet()) {
                            Object key = entry.getKey();
                            String value = (String) entry.getValue();
                            ControllerButtonMode mode = null;
                            for (Object candidate : ControllerButtonMode.ENTRIES) {
                                if (((ControllerButtonMode) candidate).key.equals(value)) {
                                    mode = (ControllerButtonMode) candidate;
                                    break;
                                }
                            }
                            if (mode == null) {
                                mode = ControllerButtonMode.OFF;
                            }
                            snapModes.put(key, mode);
                        }
                        controllerManager.stickSnapModes = snapModes;
                        // Live ports are updated from the new table. A port whose connection id
                        // has no entry falls back to OFF, so leaving a controller out of modes
                        // turns its snapping off.
                        int size = ports.size();
                        for (int i = 0; i < size; i++) {
                            ControllerPort port = (ControllerPort) ports.valueAt(i);
                            ControllerButtonMode mode = (ControllerButtonMode) controllerManager.stickSnapModes.get(port.connectionId);
                            if (mode == null) {
                                mode = ControllerButtonMode.OFF;
                            }
                            port.stickSnap = mode;
                        }
                    }
                    result.success(Boolean.TRUE);
                    return;
                }
                default:
                    break;
            }
        }
        // Reached for a null method name or for any name not handled above.
        result.notImplemented();
    }

    /**
     * Dispatches by the channel number given at construction. Channel 0 and any unlisted number
     * delegate to static handlers on the activity; the others are handled inline or by
     * handleGamepadCall.
     */
    @Override
    public final void onMethodCall(MethodCall call, MethodResult result) {
        switch (this.channel) {
            case 0:
                MainActivity.handleCoreMethodCall(this.activity, call, result);
                return;
            case 1: {
                MainActivity mainActivity = this.activity;
                // Fallback for calls whose arguments are not a map, so the key lookups below
                // return null instead of failing.
                Map emptyMap = MapsKt.emptyMap();
                Object arguments = call.arguments;
                String method = call.method;
                if (method != null) {
                    switch (method) {
                        // Ending the session is best effort: any Throwable, including a failure to
                        // get the cast context, is swallowed and success is still returned. The
                        // true argument asks the session manager to stop casting as well.
                        case "stopGoogleCastSession":
                            try {
                                CastContext castContext = CastContext.getSharedInstance(mainActivity);
                                // The session manager calls below must run on the main thread;
                                // checkMainThread throws otherwise.
                                Preconditions.checkMainThread();
                                castContext.sessionManager.endCurrentSession(true);
                            } catch (Throwable ignored) {
                            }
                            result.success(null);
                            return;
                        case "getGoogleCastVolume": {
                            // Fails only when there is no session. A session whose device client
                            // is missing or disconnected reports volume 0.0 rather than an error.
                            CastSession session = mainActivity.currentCastSession();
                            if (session == null) {
                                result.error("NO_CAST_SESSION", "No active Google Cast session", null);
                                return;
                            }
                            Preconditions.checkMainThread();
                            CastDeviceClient client = session.deviceClient;
                            double volume;
                            if (client != null && client.isConnected()) {
                                Preconditions.checkState(client.isConnected(), "Not connected to device");
                                volume = client.volume;
                            } else {
                                volume = 0.0;
                            }
                            result.success(volume);
                            return;
                        }
                        case "startGoogleCastDiscovery":
                            // Discovery start and stop are posted to the UI thread and answered at
                            // once, without waiting for them to run.
                            mainActivity.runOnUiThread(new ActivityTask(mainActivity, 2));
                            result.success(null);
                            return;
                        // Each step has its own error: CAST_INIT_FAILED with the exception message
                        // when the shared context cannot be obtained, NO_CAST_SESSION without a
                        // current session, and NO_REMOTE_CLIENT without a media client.
                        // pauseGoogleCast and the seek path follow the same order.
                        case "playGoogleCast": {
                            CastContext castContext;
                            try {
                                castContext = CastContext.getSharedInstance(mainActivity);
                            } catch (Throwable e) {
                                result.error("CAST_INIT_FAILED", e.getMessage(), null);
                                return;
                            }
                            Preconditions.checkMainThread();
                            CastSession session = castContext.sessionManager.getCurrentCastSession();
                            if (session == null) {
                                result.error("NO_CAST_SESSION", "No active Google Cast session", null);
                                return;
                            }
                            Preconditions.checkMainThread();
                            RemoteMediaClient remoteClient = session.remoteMediaClient;
                            if (remoteClient == null) {
                                result.error("NO_REMOTE_CLIENT", "No cast remote media client", null);
                                return;
                            }
                            // Success means the play request was issued; the pending result it
                            // returns is not awaited, so a rejected request still answers success.
                            remoteClient.play();
                            result.success(null);
                            return;
                        }
                        case "seekGoogleCast": {
                            // positionTicks must be a number of at least 0, and longValue
                            // truncates any fractional part. This is checked before the cast
                            // context is touched, so bad input fails with BAD_ARGS even when no
                            // session exists.
                            Map map = arguments instanceof Map ? (Map) arguments : null;
                            Object ticksArg = (map == null ? emptyMap : map).get("positionTicks");
                            Number number = ticksArg instanceof Number ? (Number) ticksArg : null;
                            Long positionTicks = number != null ? Long.valueOf(number.longValue()) : null;
                            if (positionTicks != null && positionTicks >= 0L) {
                                MethodResult callback = result;
                                CastContext castContext;
                                try {
                                    castContext = CastContext.getSharedInstance(mainActivity);
                                } catch (Throwable e) {
                                    callback.error("CAST_INIT_FAILED", e.getMessage(), null);
                                    return;
                                }
                                Preconditions.checkMainThread();
                                CastSession session = castContext.sessionManager.getCurrentCastSession();
                                if (session == null) {
                                    callback.error("NO_CAST_SESSION", "No active Google Cast session", null);
                                    return;
                                }
                                Preconditions.checkMainThread();
                                RemoteMediaClient remoteClient = session.remoteMediaClient;
                                if (remoteClient == null) {
                                    callback.error("NO_REMOTE_CLIENT", "No cast remote media client", null);
                                    return;
                                }
                                // Ticks are 100 ns units; the cast client seeks in milliseconds
                                long positionMs = positionTicks / 10000L;
                                // Example: 900,000,000 ticks divide to 90,000 ms, a seek to 1:30.
                                // Integer division truncates, so 15,000 ticks become 1 ms.
                                remoteClient.seek(new MediaSeekOptions(positionMs));
                                callback.success(null);
                                return;
                            }
                            result.error("BAD_ARGS", "Missing or invalid positionTicks", null);
                            return;
                        }
                        // Lists the router's routes that the cast selector accepts as maps with
                        // id, title and subtitle keys.
                        case "discoverGoogleCastTargets": {
                            MediaRouteSelector selector = MainActivity.castRouteSelector();
                            // getInstance is called before the static getRoutes, and its return
                            // value is not needed.
                            MediaRouter.getInstance(mainActivity);
                            ArrayList routes = MediaRouter.getRoutes();
                            ArrayList castRoutes = MainActivity.filterCastRoutes(routes, selector);
                            ArrayList targets = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(castRoutes, 10));
                            int size = castRoutes.size();
                            int index = 0;
                            while (index < size) {
                                MediaRouter.RouteInfo route = (MediaRouter.RouteInfo) castRoutes.get(index);
                                index++;
                                Pair id = new Pair("id", route.id);
                                Pair title = new Pair("title", route.name);
                                String description = route.description;
                                String subtitle;
                                // A route without a description gets a fixed subtitle, so every
                                // map carries all three keys.
                                if (description == null || (subtitle = description.toString()) == null) {
                                    subtitle = "Google Cast";
                                }
                                targets.add(MapsKt.mapOf(id, title, new Pair("subtitle", subtitle)));
                            }
                            result.success(targets);
                            return;
                        }
                        case "pauseGoogleCast": {
                            CastContext castContext;
                            try {
                                castContext = CastContext.getSharedInstance(mainActivity);
                            } catch (Throwable e) {
                                result.error("CAST_INIT_FAILED", e.getMessage(), null);
                                return;
                            }
                            Preconditions.checkMainThread();
                            CastSession session = castContext.sessionManager.getCurrentCastSession();
                            if (session == null) {
                                result.error("NO_CAST_SESSION", "No active Google Cast session", null);
                                return;
                            }
                            Preconditions.checkMainThread();
                            RemoteMediaClient remoteClient = session.remoteMediaClient;
                            if (remoteClient == null) {
                                result.error("NO_REMOTE_CLIENT", "No cast remote media client", null);
                                return;
                            }
                            remoteClient.pause();
                            result.success(null);
                            return;
                        }
                        // A missing, non-numeric or NaN volume gives BAD_ARGS. Values that pass
                        // are clamped to 0.0 to 1.0 once a session exists, so 1.7 becomes 1.0,
                        // -0.2 becomes 0.0 and positive infinity becomes 1.0.
                        case "setGoogleCastVolume": {
                            Map map = arguments instanceof Map ? (Map) arguments : null;
                            Object volumeArg = (map == null ? emptyMap : map).get("volume");
                            Number number = volumeArg instanceof Number ? (Number) volumeArg : null;
                            Double requested = number != null ? Double.valueOf(number.doubleValue()) : null;
                            if (requested != null && !Double.isNaN(requested.doubleValue())) {
                                CastSession session = mainActivity.currentCastSession();
                                if (session == null) {
                                    result.error("NO_CAST_SESSION", "No active Google Cast session", null);
                                    return;
                                }
                                double volume = RangesKt.coerceIn(requested.doubleValue(), 0.0, 1.0);
                                Preconditions.checkMainThread();
                                CastDeviceClient client = session.deviceClient;
                                // The request is sent only through a connected device client,
                                // queued with runCall and not awaited. Without one, nothing is
                                // sent and success is still returned.
                                if (client != null && client.isConnected()) {
                                    if (Double.isInfinite(volume) || Double.isNaN(volume)) {
                                        throw new IllegalArgumentException("Volume cannot be " + volume);
                                    }
                                    TaskApiCall.Builder builder = TaskApiCall.builder();
                                    builder.remoteCall = new SetVolumeCall(client, volume);
                                    builder.methodKey = 8411;
                                    client.runCall(1, builder.build());
                                }
                                result.success(null);
                                return;
                            }
                            result.error("BAD_ARGS", "Missing or invalid volume", null);
                            return;
                        }
                        // Fails with UNSUPPORTED on every call.
                        case "showAirPlayRoutePicker":
                            result.error("UNSUPPORTED", "AirPlay is only available on iOS.", null);
                            return;
                        // Reads target, stream, content type, title, subtitle, poster, queue and
                        // start position, treating any value of the wrong type as absent. The
                        // title falls back to a fixed default string.
                        case "startGoogleCastSession": {
                            Map map = arguments instanceof Map ? (Map) arguments : null;
                            if (map == null) {
                                map = emptyMap;
                            }
                            Handler handler = mainActivity.mainHandler;
                            Object targetArg = map.get("targetId");
                            String targetId = targetArg instanceof String ? (String) targetArg : null;
                            Object streamArg = map.get("streamUrl");
                            String streamUrl = streamArg instanceof String ? (String) streamArg : null;
                            Object contentTypeArg = map.get("contentType");
                            String contentType = contentTypeArg instanceof String ? (String) contentTypeArg : null;
                            Object titleArg = map.get("title");
                            String titleValue = titleArg instanceof String ? (String) titleArg : null;
                            String title = titleValue == null ? "SpeshTV" : titleValue;
                            Object subtitleArg = map.get("subtitle");
                            String subtitle = subtitleArg instanceof String ? (String) subtitleArg : null;
                            Object posterArg = map.get("posterUrl");
                            String posterUrl = posterArg instanceof String ? (String) posterArg : null;
                            Object queueArg = map.get("queueItems");
                            Iterable queueSource = queueArg instanceof List ? (List) queueArg : null;
                            List queueItems;
                            if (queueSource == null) {
                                queueItems = CollectionsKt.emptyList();
                            } else {
                                ArrayList items = new ArrayList<>();
                                // Queue entries that are not maps or lack a string streamUrl are
                                // dropped without error. Kept entries always carry streamUrl and
                                // title, and carry contentType, subtitle and posterUrl only when
                                // those are strings. Example: [{streamUrl:a}, {title:x}, "s"]
                                // yields one item, {streamUrl:a, title:default}.
                                for (Object rawItem : queueSource) {
                                    Map itemMap = rawItem instanceof Map ? (Map) rawItem : null;
                                    Map item;
                                    if (itemMap != null) {
                                        Object itemStreamArg = itemMap.get("streamUrl");
                                        String itemStreamUrl = itemStreamArg instanceof String ? (String) itemStreamArg : null;
                                        if (itemStreamUrl != null) {
                                            Object itemTitleArg = itemMap.get("title");
                                            String itemTitle = itemTitleArg instanceof String ? (String) itemTitleArg : null;
                                            if (itemTitle == null) {
                                                itemTitle = "SpeshTV";
                                            }
                                            MapBuilder builder = new MapBuilder();
                                            builder.put("streamUrl", itemStreamUrl);
                                            builder.put("title", itemTitle);
                                            Object itemContentTypeArg = itemMap.get("contentType");
                                            String itemContentType = itemContentTypeArg instanceof String ? (String) itemContentTypeArg : null;
                                            if (itemContentType != null) {
                                                builder.put("contentType", itemContentType);
                                            }
                                            Object itemSubtitleArg = itemMap.get("subtitle");
                                            String itemSubtitle = itemSubtitleArg instanceof String ? (String) itemSubtitleArg : null;
                                            if (itemSubtitle != null) {
                                                builder.put("subtitle", itemSubtitle);
                                            }
                                            Object itemPosterArg = itemMap.get("posterUrl");
                                            String itemPosterUrl = itemPosterArg instanceof String ? (String) itemPosterArg : null;
                                            if (itemPosterUrl != null) {
                                                builder.put("posterUrl", itemPosterUrl);
                                            }
                                            item = builder.build();
                                        } else {
                                            item = null;
                                        }
                                    } else {
                                        item = null;
                                    }
                                    if (item != null) {
                                        items.add(item);
                                    }
                                }
                                queueItems = items;
                            }
                            Object startArg = map.get("startPositionTicks");
                            Number number = startArg instanceof Number ? (Number) startArg : null;
                            Long startTicks = number != null ? Long.valueOf(number.longValue()) : null;
                            // Both targetId and streamUrl must be non-empty; otherwise BAD_ARGS is
                            // returned before any cast work.
                            if (targetId != null && targetId.length() != 0 && streamUrl != null && streamUrl.length() != 0) {
                                // The connecting state is reported before the route lookup, so a
                                // NOT_FOUND or CAST_INIT_FAILED answer can follow a connecting
                                // report.
                                MainActivity.reportCastState(mainActivity, "connecting", null, null, 6);
                                MediaRouter.getInstance(mainActivity);
                                ArrayList routes = MediaRouter.getRoutes();
                                MediaRouter.RouteInfo route = null;
                                int size = routes.size();
                                // Searches every router route by id, not only those the cast
                                // selector accepts, and takes the first match.
                                for (int i = 0; i < size; i++) {
                                    Object candidate = routes.get(i);
                                    if (Intrinsics.areEqual(((MediaRouter.RouteInfo) candidate).id, targetId)) {
                                        route = (MediaRouter.RouteInfo) candidate;
                                        break;
                                    }
                                }
                                if (route == null) {
                                    result.error("NOT_FOUND", "Google Cast route not found", null);
                                    return;
                                }
                                CastContext castContext;
                                try {
                                    castContext = CastContext.getSharedInstance(mainActivity);
                                } catch (Throwable e) {
                                    result.error("CAST_INIT_FAILED", e.getMessage(), null);
                                    return;
                                }
                                Preconditions.checkMainThread();
                                SessionManager sessionManager = castContext.sessionManager;
                                CastSession session = sessionManager.getCurrentCastSession();
                                // With a session already live, no route is selected: media is
                                // loaded into that session, and the result is handed to
                                // loadCastMedia to answer.
                                if (session != null) {
                                    mainActivity.loadCastMedia(session, streamUrl, contentType, title, subtitle, posterUrl,
                                            queueItems, startTicks, result);
                                    return;
                                }
                                // Any earlier pending connect is torn down first. Its timeout is
                                // cancelled and its listener removed, so only the newest request's
                                // listener and timeout stay registered.
                                DelayedTask pendingTimeout = mainActivity.castConnectTimeout;
                                if (pendingTimeout != null) {
                                    handler.removeCallbacks(pendingTimeout);
                                }
                                CastSessionListener previousListener = mainActivity.castSessionListener;
                                if (previousListener != null) {
                                    sessionManager.removeSessionManagerListener(previousListener);
                                }
                                // The result is not answered here; the same callback goes to both
                                // the listener and the timeout task, and route.select below starts
                                // the connect.
                                MethodResult callback = result;
                                CastSessionListener listener = new CastSessionListener(mainActivity, sessionManager, streamUrl,
                                        contentType, title, subtitle, posterUrl, queueItems, startTicks, callback);
                                mainActivity.castSessionListener = listener;
                                sessionManager.addSessionManagerListener(listener);
                                // Give up if no session starts within 15 seconds
                                DelayedTask timeout = new DelayedTask(mainActivity, sessionManager, listener, callback, 7);
                                handler.postDelayed(timeout, 15000L);
                                // Stored so the next start request, on the no-session path above,
                                // can cancel it.
                                mainActivity.castConnectTimeout = timeout;
                                route.select();
                                return;
                            }
                            result.error("BAD_ARGS", "Missing targetId or streamUrl", null);
                            return;
                        }
                        case "stopGoogleCastDiscovery":
                            mainActivity.runOnUiThread(new ActivityTask(mainActivity, 1));
                            result.success(null);
                            return;
                        default:
                            break;
                    }
                }
                result.notImplemented();
                return;
            }
            case 2: {
                MainActivity mainActivity = this.activity;
                Map emptyMap = MapsKt.emptyMap();
                DlnaController dlnaController = mainActivity.dlnaController;
                // Every DLNA method, including unknown names, fails with DLNA_UNAVAILABLE while
                // the activity has no DLNA controller.
                if (dlnaController == null) {
                    result.error("DLNA_UNAVAILABLE", "DLNA controller not initialized", null);
                } else {
                    String method = call.method;
                    if (method != null) {
                        switch (method) {
                            case "playToDlnaDevice": {
                                Object arguments = call.arguments;
                                Map map = arguments instanceof Map ? (Map) arguments : null;
                                Map args = map != null ? map : emptyMap;
                                Object targetArg = args.get("targetId");
                                String targetId = targetArg instanceof String ? (String) targetArg : null;
                                Object streamArg = args.get("streamUrl");
                                String streamUrl = streamArg instanceof String ? (String) streamArg : null;
                                Object titleArg = args.get("title");
                                String titleValue = titleArg instanceof String ? (String) titleArg : null;
                                String title = titleValue == null ? "SpeshTV" : titleValue;
                                Object startArg = args.get("startPositionTicks");
                                Number number = startArg instanceof Number ? (Number) startArg : null;
                                Long startTicks = number != null ? Long.valueOf(number.longValue()) : null;
                                // Work that talks to the renderer runs on the controller's
                                // executor. This thread only validates, sets the connecting state
                                // and returns, and the task receives the result.
                                if (targetId != null && targetId.length() != 0 && streamUrl != null && streamUrl.length() != 0) {
                                    DlnaController.updateState(dlnaController, "connecting", null, null, 6);
                                    Executor executor = dlnaController.executor;
                                    executor.execute(new DlnaPlayTask(targetId, dlnaController, startTicks, streamUrl, title, result));
                                    return;
                                }
                                result.error("BAD_ARGS", "Missing targetId or streamUrl", null);
                                return;
                            }
                            case "discoverDlnaTargets": {
                                Executor executor = dlnaController.executor;
                                // The discovery task receives the result; nothing is answered on
                                // this thread.
                                executor.execute(new DlnaDiscoveryTask(dlnaController, result, 0));
                                return;
                            }
                            case "stopDlnaDiscovery":
                                // Only the flag is cleared here; startDlnaDiscovery reads the same
                                // flag.
                                dlnaController.discovering = false;
                                result.success(null);
                                return;
                            case "getDlnaVolume": {
                                // Requires a non-blank rendering control URL; null or blank gives
                                // NO_DLNA_SESSION. The query runs on the executor and receives the
                                // result.
                                String controlUrl = dlnaController.renderingControlUrl;
                                if (controlUrl != null && !StringsKt.isBlank(controlUrl)) {
                                    Executor executor = dlnaController.executor;
                                    executor.execute(new QueryTask(dlnaController, controlUrl, result, 4));
                                    return;
                                }
                                result.error("NO_DLNA_SESSION", "No active DLNA rendering control", null);
                                return;
                            }
                            case "pauseDlna": {
                                MethodResult callback = result;
                                // pause, stop and play all go through withSession with the result
                                // and a DlnaTransportTask; they differ only in the int passed to
                                // that task.
                                dlnaController.withSession(callback, new DlnaTransportTask(dlnaController, callback, 1));
                                return;
                            }
                            case "seekDlna": {
                                Object arguments = call.arguments;
                                Map map = arguments instanceof Map ? (Map) arguments : null;
                                Object ticksArg = (map == null ? emptyMap : map).get("positionTicks");
                                Number number = ticksArg instanceof Number ? (Number) ticksArg : null;
                                Long positionTicks = number != null ? Long.valueOf(number.longValue()) : null;
                                // Same rule as the cast seek: a number of at least 0, checked
                                // before withSession is involved. The raw ticks go to SeekTask
                                // without conversion.
                                if (positionTicks != null && positionTicks >= 0L) {
                                    MethodResult callback = result;
                                    dlnaController.withSession(callback, new SeekTask(dlnaController, positionTicks, callback, 1));
                                    return;
                                }
                                result.error("BAD_ARGS", "Missing or invalid positionTicks", null);
                                return;
                            }
                            case "startDlnaDiscovery":
                                // While the flag is set, no second discovery task is started, and
                                // repeated calls just return success.
                                if (!dlnaController.discovering) {
                                    dlnaController.discovering = true;
                                    dlnaController.executor.execute(new DlnaTask(dlnaController, 2));
                                }
                                result.success(null);
                                return;
                            case "setDlnaVolume": {
                                Object arguments = call.arguments;
                                Map map = arguments instanceof Map ? (Map) arguments : null;
                                if (map == null) {
                                    map = emptyMap;
                                }
                                // The control URL is checked before the volume argument, so with
                                // no URL even a bad volume gets NO_DLNA_SESSION. Unlike the cast
                                // path, the volume reaches the task without clamping.
                                String controlUrl = dlnaController.renderingControlUrl;
                                if (controlUrl != null && !StringsKt.isBlank(controlUrl)) {
                                    Object volumeArg = map.get("volume");
                                    Number number = volumeArg instanceof Number ? (Number) volumeArg : null;
                                    Double volume = number != null ? Double.valueOf(number.doubleValue()) : null;
                                    if (volume != null && !Double.isNaN(volume.doubleValue())) {
                                        Executor executor = dlnaController.executor;
                                        executor.execute(new DelayedTask(4, volume, dlnaController, result, controlUrl));
                                        return;
                                    }
                                    result.error("BAD_ARGS", "Missing or invalid volume", null);
                                    return;
                                }
                                result.error("NO_DLNA_SESSION", "No active DLNA rendering control", null);
                                return;
                            }
                            case "stopDlna": {
                                MethodResult callback = result;
                                dlnaController.withSession(callback, new DlnaTransportTask(dlnaController, callback, 0));
                                return;
                            }
                            case "playDlna": {
                                MethodResult callback = result;
                                dlnaController.withSession(callback, new DlnaTransportTask(dlnaController, callback, 2));
                                return;
                            }
                            default:
                                break;
                        }
                    }
                    result.notImplemented();
                }
                return;
            }
            case 3: {
                Context context = this.activity;
                String method = call.method;
                // configure schedules or cancels the background refresh under one unique work
                // name, so repeated calls act on one entry instead of adding more.
                if (Intrinsics.areEqual(method, "configure")) {
                    Boolean enabledArg = (Boolean) call.argument("enabled");
                    boolean enabled = enabledArg != null ? enabledArg.booleanValue() : false;
                    Boolean wifiOnlyArg = (Boolean) call.argument("wifiOnly");
                    boolean wifiOnly = wifiOnlyArg != null ? wifiOnlyArg.booleanValue() : false;
                    schedule: {
                        if (enabled) {
                            Context applicationContext = context.getApplicationContext();
                            // Scheduling needs enabled to be true and isBlocked not to return
                            // TRUE; a null from isBlocked counts as not blocked. Any other
                            // combination falls through to the cancel below.
                            if (!Intrinsics.areEqual(AutoDownloadPolicy.isBlocked(applicationContext), Boolean.TRUE)) {
                                WorkManagerImpl workManager = WorkManagerImpl.getInstance(context.getApplicationContext());
                                // UPDATE keeps an already enqueued unique periodic work item and
                                // updates its request instead of cancelling and re-enqueuing it.
                                ExistingPeriodicWorkPolicy policy = ExistingPeriodicWorkPolicy.UPDATE;
                                // Repeats every 4 hours, with the first run delayed by 15 minutes.
                                PeriodicWorkRequest.Builder builder = new PeriodicWorkRequest.Builder(AutoDownloadWorker.class, 4L, TimeUnit.HOURS)
                                        .setInitialDelay(15L, TimeUnit.MINUTES);
                                LinkedHashSet triggers = new LinkedHashSet<>();
                                // wifiOnly requires an unmetered network; otherwise any connected
                                // network satisfies the constraint.
                                NetworkType networkType = wifiOnly ? NetworkType.UNMETERED : NetworkType.CONNECTED;
                                Set contentTriggers = CollectionsKt.toSet(triggers);
                                Constraints constraints = new Constraints(networkType, false, false, true, true, -1L, -1L,
                                        contentTriggers);
                                builder.setConstraints(constraints);
                                workManager.enqueueUniquePeriodicWork("auto_download_refresh", policy, builder.build());
                                // Leaves the labeled block, skipping the cancel that runs only
                                // when refresh is disabled or blocked.
                                break schedule;
                            }
                        }
                        // Cancellation by name is launched on the work manager's serial task
                        // executor and not awaited; both branches return success immediately
                        // after.
                        WorkManagerImpl workManager = WorkManagerImpl.getInstance(context.getApplicationContext());
                        Tracer tracer = Tracer.of(workManager.getConfiguration());
                        String label = "CancelWorkByName_".concat("auto_download_refresh");
                        SerialExecutor taskExecutor = workManager.getWorkTaskExecutor().getSerialTaskExecutor();
                        OperationLauncher.launchOperation(tracer, label, taskExecutor, new CancelWorkByNameBlock("auto_download_refresh", workManager));
                    }
                    result.success(null);
                } else if (Intrinsics.areEqual(method, "refreshStatus")) {
                    Context applicationContext = context.getApplicationContext();
                    // Answers with the status string AutoDownloadStatus reads for the application
                    // context, unchanged.
                    String status = AutoDownloadStatus.read(applicationContext);
                    result.success(status);
                } else {
                    result.notImplemented();
                }
                return;
            }
            // Gamepad calls live in handleGamepadCall.
            case 4:
                handleGamepadCall(call, result);
                return;
            // Any channel number other than 0 to 4 lands here, including negative ones.
            default:
                MainActivity.handleExtraMethodCall(this.activity, call, result);
                return;
        }
    }
}
