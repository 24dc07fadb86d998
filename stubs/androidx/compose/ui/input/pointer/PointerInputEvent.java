package androidx.compose.ui.input.pointer;

import java.util.List;

/** Stand-in for Compose's pointer input event: the data of each pointer. */
public final class PointerInputEvent {
    public final Object pointers;

    public PointerInputEvent(List<PointerInputEventData> pointers) {
        this.pointers = pointers;
    }
}
