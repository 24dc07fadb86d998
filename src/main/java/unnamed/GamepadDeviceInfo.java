package unnamed;

import android.view.InputDevice;
import java.util.LinkedHashMap;
import java.util.Map;

/** The info of a gamepad that Dart gets from getGamepadDevices. */
public final class GamepadDeviceInfo {
    private GamepadDeviceInfo() {}

    public static Map toMap(InputDevice device) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", device.getId());
        info.put("name", device.getName());
        info.put("descriptor", device.getDescriptor());
        info.put("vendorId", device.getVendorId());
        info.put("productId", device.getProductId());
        return info;
    }
}
