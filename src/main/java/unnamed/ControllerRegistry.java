package unnamed;

import android.view.InputDevice;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The controllers known to the game side, by connection id, and the players' slot assignments
 * (connection id to zero-based slot). While locked (a game runs), the lineup is kept: only assigned
 * controllers take slots.
 */
public final class ControllerRegistry {
    public final LinkedHashMap<String, ControllerInfo> controllers = new LinkedHashMap<>();
    public Map assignments = new LinkedHashMap<>();
    public boolean locked;

    /** A device's connection id: its descriptor, which stays the same when it reconnects. */
    static String connectionId(InputDevice device) {
        String descriptor = device.getDescriptor();
        return descriptor != null && !descriptor.isEmpty() ? descriptor : "device-" + device.getId();
    }

    /** Reads the connected gamepads: new ones join, known ones take their current device id, gone ones keep -1. */
    public void refresh() {
        for (ControllerInfo info : controllers.values()) {
            info.deviceId = -1;
        }
        for (int id : InputDevice.getDeviceIds()) {
            InputDevice device = InputDevice.getDevice(id);
            if (device == null || !GamepadInputState.isGamepad(device)) {
                continue;
            }
            String connectionId = connectionId(device);
            ControllerInfo info = controllers.get(connectionId);
            if (info == null) {
                info = new ControllerInfo(connectionId, device.getDescriptor(), device.getName(),
                        device.getVendorId(), device.getProductId(), id);
                controllers.put(connectionId, info);
            }
            info.deviceId = id;
        }
    }

    /** Connected controllers: assigned ones in slot order, then the others in the order they came. */
    public List<ControllerInfo> orderedControllers() {
        List<ControllerInfo> ordered = new ArrayList<>();
        for (int slot = 0; slot < 4; slot++) {
            for (ControllerInfo info : controllers.values()) {
                Object assigned = assignments.get(info.connectionId);
                if (info.deviceId >= 0 && assigned != null && ((Number) assigned).intValue() == slot) {
                    ordered.add(info);
                }
            }
        }
        for (ControllerInfo info : controllers.values()) {
            if (info.deviceId >= 0 && !assignments.containsKey(info.connectionId)) {
                ordered.add(info);
            }
        }
        return ordered;
    }

    /** The locked lineup: the snapshots that hold a slot, in slot order, as the registry's controllers. */
    public List<ControllerInfo> assignSlots(List<ControllerSnapshot> snapshots) {
        List<ControllerInfo> lineup = new ArrayList<>();
        for (int slot = 0; slot < 4; slot++) {
            for (ControllerSnapshot snapshot : snapshots) {
                Object assigned = assignments.get(snapshot.connectionId);
                if (assigned == null || ((Number) assigned).intValue() != slot) {
                    continue;
                }
                ControllerInfo known = controllers.get(snapshot.connectionId);
                ControllerInfo info = new ControllerInfo(snapshot.connectionId, snapshot.descriptor, snapshot.name,
                        snapshot.vendorId, snapshot.productId, known != null ? known.deviceId : -1);
                controllers.put(info.connectionId, info);
                lineup.add(info);
            }
        }
        return lineup;
    }
}
