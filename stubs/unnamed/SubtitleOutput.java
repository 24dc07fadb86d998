package unnamed;

/** Stand-in for Compose's internal pointer event: the changes by pointer id, and the event they came from. */
public final class SubtitleOutput {
    public final EntryTable changes;
    public final TrackData event;

    public SubtitleOutput(EntryTable changes, TrackData event, int tag) {
        this.changes = changes;
        this.event = event;
    }
}
