package androidx.compose.ui.input.pointer;

import unnamed.EntryTable;

/** Stand-in for Compose's internal pointer event: the changes by pointer id, and the event they came from. */
public final class InternalPointerEvent {
    public final EntryTable changes;
    public final PointerInputEvent pointerInputEvent;

    public InternalPointerEvent(EntryTable changes, PointerInputEvent pointerInputEvent, int tag) {
        this.changes = changes;
        this.pointerInputEvent = pointerInputEvent;
    }
}
