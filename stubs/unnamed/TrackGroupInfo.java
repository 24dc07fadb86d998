package unnamed;

import androidx.media3.common.Tracks;

/** Stand-in for Media3's Tracks.Group: one group of the current tracks, its support and selection. */
public final class TrackGroupInfo {
    public final MediaTrackGroup group;
    public final int length;
    public final boolean[] selected;
    private final Tracks.Group real;

    public TrackGroupInfo(Tracks.Group real) {
        this.real = real;
        this.group = new MediaTrackGroup(real.getMediaTrackGroup());
        this.length = real.length;
        this.selected = new boolean[length];
        for (int i = 0; i < length; i++) {
            selected[i] = real.isTrackSelected(i);
        }
    }

    public Format getFormat(int index) {
        return group.formats[index];
    }

    /** Whether the track can be played. */
    public Boolean getTrackSupport(int index) {
        return real.isTrackSupported(index);
    }
}
