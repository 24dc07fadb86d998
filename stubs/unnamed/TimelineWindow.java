package unnamed;

/** Stand-in for Media3's Timeline.Window (TaggedCallback reads its media item). */
public final class TimelineWindow {
    public MediaEntry mediaItem;
}
