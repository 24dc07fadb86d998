package unnamed;

import java.util.List;

/** Stand-in for Compose's pointer input event: the data of each pointer. */
public final class TrackData {
    public final Object entries;

    public TrackData(List<CueData> entries) {
        this.entries = entries;
    }
}
