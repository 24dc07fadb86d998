package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The gamepad state the activity's key and motion dispatch feeds, and its events to Dart on the
 * gamepad event channel. While active, gamepad buttons go to Dart as "key" events (a held button
 * once, not per repeat); while navigation is enabled, the left stick or hat moves the focus through
 * "navigate" events, coalesced per device until the main looper delivers them.
 */
public final class GamepadInputState implements ChannelSink {
    /** Stick or hat deflection that counts as a direction. */
    static final float NAVIGATION_THRESHOLD = 0.5f;

    public final HashMap<Integer, String> deviceDescriptors = new HashMap<>();
    public final LinkedHashMap<String, Map> deviceInfoCache = new LinkedHashMap<>();
    public final HashSet<Integer> heldKeys = new HashSet<>();
    public boolean navigationEnabled;
    public int navigationDx;
    public int navigationDy;
    public boolean emulatorControlsActive;
    public boolean active;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private StreamSink sink;

    public static boolean isGamepad(InputDevice device) {
        int sources = device.getSources();
        return (sources & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD
                || (sources & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK;
    }

    /** Whether the device is a gamepad; its descriptor is recorded on the way, for the events that name it. */
    private boolean fromGamepad(int deviceId) {
        InputDevice device = InputDevice.getDevice(deviceId);
        if (device == null || !isGamepad(device)) {
            return false;
        }
        if (device.getDescriptor() != null) {
            deviceDescriptors.put(deviceId, device.getDescriptor());
        }
        return true;
    }

    /** A gamepad button while active: sent to Dart and consumed. Anything else is left to the activity. */
    public boolean onKey(KeyEvent event) {
        if (!active || !KeyEvent.isGamepadButton(event.getKeyCode()) || !fromGamepad(event.getDeviceId())) {
            return false;
        }
        boolean pressed = event.getAction() == KeyEvent.ACTION_DOWN;
        boolean changed = pressed ? heldKeys.add(event.getKeyCode()) : heldKeys.remove(event.getKeyCode());
        if (changed && sink != null) {
            Map<String, Object> key = new LinkedHashMap<>();
            key.put("event", "key");
            key.put("deviceId", event.getDeviceId());
            key.put("descriptor", deviceDescriptors.get(event.getDeviceId()));
            key.put("keyCode", event.getKeyCode());
            key.put("pressed", pressed);
            sink.success(key);
        }
        return true;
    }

    /** Gamepad stick or hat motion while active with navigation enabled: a new direction is queued for Dart. */
    public boolean onMotion(MotionEvent event) {
        if (!active || !navigationEnabled || !fromGamepad(event.getDeviceId())) {
            return false;
        }
        float x = event.getAxisValue(MotionEvent.AXIS_HAT_X);
        float y = event.getAxisValue(MotionEvent.AXIS_HAT_Y);
        if (x == 0 && y == 0) {
            x = event.getAxisValue(MotionEvent.AXIS_X);
            y = event.getAxisValue(MotionEvent.AXIS_Y);
        }
        int dx = x >= NAVIGATION_THRESHOLD ? 1 : x <= -NAVIGATION_THRESHOLD ? -1 : 0;
        int dy = y >= NAVIGATION_THRESHOLD ? 1 : y <= -NAVIGATION_THRESHOLD ? -1 : 0;
        if (dx == navigationDx && dy == navigationDy) {
            return true;
        }
        navigationDx = dx;
        navigationDy = dy;
        if (dx != 0 || dy != 0) {
            boolean first;
            HashMap pending = InputEventTracker.pending;
            synchronized (pending) {
                first = pending.isEmpty();
                pending.put(event.getDeviceId(), new int[] {dx, dy});
            }
            if (first) {
                mainHandler.post(this::deliverNavigation);
            }
        }
        return true;
    }

    /** Sends the latest queued direction of each device; what setActive dropped meanwhile is not sent. */
    private void deliverNavigation() {
        ArrayList<Map.Entry<Integer, int[]>> moves;
        HashMap<Integer, int[]> pending = InputEventTracker.pending;
        synchronized (pending) {
            moves = new ArrayList<>(pending.entrySet());
            pending.clear();
        }
        for (Map.Entry<Integer, int[]> move : moves) {
            if (sink == null) {
                return;
            }
            Map<String, Object> navigate = new LinkedHashMap<>();
            navigate.put("event", "navigate");
            navigate.put("deviceId", move.getKey());
            navigate.put("dx", move.getValue()[0]);
            navigate.put("dy", move.getValue()[1]);
            sink.success(navigate);
        }
    }

    @Override
    public void onListen(Object arguments, StreamSink sink) {
        this.sink = sink;
    }

    @Override
    public void onCancel() {
        sink = null;
    }
}
