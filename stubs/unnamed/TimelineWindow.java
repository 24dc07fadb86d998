package unnamed;

/** Stand-in for Media3's Timeline.Window: whether it is live, seekable and dynamic, and its default position. */
public final class TimelineWindow {
    public boolean isSeekable;
    public boolean isDynamic;
    public long defaultPositionUs;
    boolean live;

    public boolean isLive() {
        return live;
    }
}
