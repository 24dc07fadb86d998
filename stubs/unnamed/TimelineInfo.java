package unnamed;

import androidx.media3.common.Timeline;

/** Stand-in for the shrunk Media3 Timeline: {@code isEmpty()}, and {@code getWindow} fills a window stand-in. */
public final class TimelineInfo {
    private final Timeline timeline;

    public TimelineInfo(Timeline timeline) {
        this.timeline = timeline;
    }

    public boolean isEmpty() {
        return timeline.isEmpty();
    }

    /** Fills the window with the real timeline's window at that index (IndexOutOfBounds past the end). */
    public TimelineWindow getWindow(int windowIndex, TimelineWindow window, long defaultPositionProjectionUs) {
        Timeline.Window real = timeline.getWindow(windowIndex, new Timeline.Window(), defaultPositionProjectionUs);
        window.isSeekable = real.isSeekable;
        window.isDynamic = real.isDynamic;
        window.live = real.isLive();
        window.defaultPositionUs = real.defaultPositionUs;
        window.mediaItem = new MediaEntry(real.mediaItem.mediaId);
        return window;
    }
}
