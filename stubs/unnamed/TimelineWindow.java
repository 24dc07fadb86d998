package unnamed;

/** Stand-in for Media3's Timeline.Window: whether it is live, seekable and dynamic, its default position and its media item. */
public final class TimelineWindow {
    public boolean isSeekable;
    public boolean isDynamic;
    public long defaultPositionUs;
    boolean live;
    public MediaEntry mediaItem;

    public boolean isLive() {
        return live;
    }
}
