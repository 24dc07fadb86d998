package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Media3's Timeline: one window a media item. */
public final class PlaybackTimeline {
    private final List<MediaEntry> items;

    public PlaybackTimeline(List<MediaEntry> items) {
        this.items = new ArrayList<>(items);
    }

    public int getWindowCount() {
        return items.size();
    }

    /** Fills {@code window} with window {@code index} and returns it. */
    public TimelineWindow getWindow(int index, TimelineWindow window, long defaultPositionProjectionUs) {
        window.mediaItem = items.get(index);
        return window;
    }
}
