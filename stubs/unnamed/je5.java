package unnamed;

import androidx.media3.exoplayer.source.TrackGroupArray;

/** Stand-in for Media3's shrunk TrackGroupArray: its length {@code a} and group {@code a(index)}. */
public final class je5 {
    public final int a;
    private final TrackGroupArray groups;

    public je5(TrackGroupArray groups) {
        this.groups = groups;
        this.a = groups.length;
    }

    public MediaTrackGroup a(int index) {
        return new MediaTrackGroup(groups.get(index));
    }
}
