package unnamed;

import androidx.media3.exoplayer.source.TrackGroupArray;

/** Stand-in for Media3's shrunk TrackGroupArray: its {@code length} and group {@code get(index)}. */
public final class TrackGroupList {
    public final int length;
    private final TrackGroupArray groups;

    public TrackGroupList(TrackGroupArray groups) {
        this.groups = groups;
        this.length = groups.length;
    }

    public MediaTrackGroup get(int index) {
        return new MediaTrackGroup(groups.get(index));
    }
}
