package unnamed;

import java.util.Map;
import kotlin.collections.MapsKt;

/** One of the game's four controller ports, held by a controller: its button mapping, stick mode and pad state. */
public final class ControllerPort {
    public final int index;
    public final String connectionId;
    /** Android key code to RetroPad button index; unmapped keys take the default layout. */
    public Map mapping = MapsKt.emptyMap();
    public ControllerButtonMode stickSnap = ControllerButtonMode.OFF;
    /** RetroPad bits held by buttons, and the d-pad bits the hat or the snapped stick holds. */
    int keyButtons;
    int motionButtons;

    public ControllerPort(int index, String connectionId) {
        this.index = index;
        this.connectionId = connectionId;
    }

    int buttons() {
        return keyButtons | motionButtons;
    }
}
