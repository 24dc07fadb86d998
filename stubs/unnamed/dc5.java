package unnamed;

import androidx.media3.common.Timeline;

/** Stand-in for the shrunk Media3 Timeline: {@code p()} is isEmpty, {@code m} fills a window. */
public final class dc5 {
    private final Timeline timeline;

    public dc5(Timeline timeline) {
        this.timeline = timeline;
    }

    public boolean p() {
        return timeline.isEmpty();
    }

    /** Fills the window with the real timeline's window at that index (IndexOutOfBounds past the end). */
    public TimelineWindow m(int windowIndex, TimelineWindow window, long defaultPositionProjectionUs) {
        Timeline.Window real = timeline.getWindow(windowIndex, new Timeline.Window(), defaultPositionProjectionUs);
        window.isSeekable = real.isSeekable;
        window.isDynamic = real.isDynamic;
        window.live = real.isLive();
        window.defaultPositionUs = real.defaultPositionUs;
        window.mediaItem = new MediaEntry(real.mediaItem.mediaId);
        return window;
    }
}
