package unnamed;

import java.util.List;

/** How a controller's left stick acts on the d-pad buttons: not at all, or snapped to the d-pad. */
public enum ControllerButtonMode {
    OFF("off"),
    DPAD("dpad");

    public static final List<ControllerButtonMode> ENTRIES = List.of(values());

    /** The mode's name on the channel. */
    public final String key;

    ControllerButtonMode(String key) {
        this.key = key;
    }
}
