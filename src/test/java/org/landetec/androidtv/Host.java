/*
 * Turns the calls file's host lines into Android input and WorkManager actions on a live
 * MainActivity and returns a value for DartSide to print. act branches on the method name.
 * runDueWork acts on the app's WorkManager and reads no arguments. Every other method reads an id
 * that serves as both the InputDevice id and the event's device id, so keys and motions match a
 * pad attached earlier with the same id.
 */
package org.landetec.androidtv;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.input.InputManager;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkQuery;
import androidx.work.testing.TestDriver;
import androidx.work.testing.WorkManagerTestInitHelper;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Android host's lines of the calls file ({@link #LINES}): attaches and detaches a gamepad
 * through Robolectric's input manager (which tells no listener, so the host tells the one the
 * activity registers), presses or moves it through the activity's dispatch, and runs the enqueued
 * work as if it were due (work-testing's driver).
 */
final class Host {
    /**
     * Names carry the leading ! as written in the calls file; act receives them without it.
     */
    static final Set<String> LINES = Set.of("!attachGamepad", "!detachGamepad", "!key", "!motion", "!runDueWork");

    private Host() {}

    /** Acts as the host; the reply value is what the activity's dispatch answered (whether it consumed the event). */
    static Object act(MainActivity activity, String method, Map<String, Object> args) throws Exception {
        // Checked before the id is read, because a work run carries no id argument.
        if (method.equals("runDueWork")) {
            Context context = activity.getApplicationContext();
            TestDriver driver = WorkManagerTestInitHelper.getTestDriver(context);
            // Only work still waiting to run is taken, and get() waits for the query's result.
            List<WorkInfo> due = WorkManager.getInstance(context).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get();
            for (WorkInfo work : due) {
                // Meeting the constraints, the initial delay and the period delay lets the test
                // driver run each job at once.
                driver.setAllConstraintsMet(work.getId());
                driver.setInitialDelayMet(work.getId());
                driver.setPeriodDelayMet(work.getId());
            }
            // The number of jobs found is what gets printed, so 0 means nothing was waiting.
            return due.size();
        }
        int id = ((Number) args.get("id")).intValue();
        InputManager input = activity.getSystemService(InputManager.class);
        // The down time and the event time both use the current uptime.
        long now = SystemClock.uptimeMillis();
        switch (method) {
            case "attachGamepad":
                // The sources mark the device as both a gamepad and a joystick; a missing vendor
                // or product id becomes 0.
                shadowOf(input).addInputDevice(new InputDevice.Builder().setId(id).setName((String) args.get("name"))
                        .setDescriptor((String) args.get("descriptor")).setVendorId(number(args, "vendorId"))
                        .setProductId(number(args, "productId"))
                        .setSources(InputDevice.SOURCE_GAMEPAD | InputDevice.SOURCE_JOYSTICK).build());
                // The device is added to the input manager before the controller manager is told,
                // so it is already listed by then.
                activity.controllerManager.onInputDeviceAdded(id);
                return null;
            case "detachGamepad":
                // Detaching follows the same order: remove from the input manager first, then tell
                // the controller manager.
                shadowOf(input).removeInputDevice(id);
                activity.controllerManager.onInputDeviceRemoved(id);
                return null;
            case "key":
                // Only a Boolean true presses; false or a missing value releases. Repeat, meta
                // state, scan code and flags are 0, and the id doubles as the device id.
                return activity.dispatchKeyEvent(new KeyEvent(now, now, Boolean.TRUE.equals(args.get("pressed"))
                        ? KeyEvent.ACTION_DOWN : KeyEvent.ACTION_UP, number(args, "keyCode"), 0, 0, id, 0, 0,
                        InputDevice.SOURCE_GAMEPAD));
            case "motion":
                MotionEvent.PointerProperties properties = new MotionEvent.PointerProperties();
                properties.toolType = MotionEvent.TOOL_TYPE_UNKNOWN;
                MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
                // Every argument other than id names an axis, so {"id": 7, "X": 1} sets AXIS_X to
                // 1 on device 7.
                for (Map.Entry<String, Object> axis : args.entrySet()) {
                    if (!axis.getKey().equals("id")) {
                        coords.setAxisValue(MotionEvent.axisFromString("AXIS_" + axis.getKey()), ((Number) axis.getValue()).floatValue());
                    }
                }
                // One pointer, meta and button state 0, precision 1, then the device id, no edge
                // flags, a joystick source and no flags.
                MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 1,
                        new MotionEvent.PointerProperties[] {properties}, new MotionEvent.PointerCoords[] {coords},
                        0, 0, 1f, 1f, id, 0, InputDevice.SOURCE_JOYSTICK, 0);
                return activity.dispatchGenericMotionEvent(event);
            default:
                // A name not handled above fails the test here.
                throw new IllegalArgumentException("unknown host method " + method);
        }
    }

    /**
     * Reads an optional integer argument, giving 0 when it is absent.
     */
    private static int number(Map<String, Object> args, String key) {
        Object value = args.get(key);
        return value != null ? ((Number) value).intValue() : 0;
    }
}
