package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** A controller the registry knows: its connection id (stable across reconnections) and its input device. */
public final class ControllerInfo {
    public final String connectionId;
    public final String descriptor;
    public final String name;
    public final int vendorId;
    public final int productId;
    /** The input device id, or -1 while the controller is not connected. */
    public int deviceId;

    public ControllerInfo(String connectionId, String descriptor, String name, int vendorId, int productId, int deviceId) {
        this.connectionId = connectionId;
        this.descriptor = descriptor;
        this.name = name;
        this.vendorId = vendorId;
        this.productId = productId;
        this.deviceId = deviceId;
    }

    public Map toMap() {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("connectionId", connectionId);
        info.put("descriptor", descriptor);
        info.put("name", name);
        info.put("vendorId", vendorId);
        info.put("productId", productId);
        info.put("deviceId", deviceId);
        return info;
    }
}
