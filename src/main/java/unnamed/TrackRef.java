package unnamed;

/** One track of the current tracks: its group, its index in the group and whether it can be played. */
public final class TrackRef {
    public final MediaTrackGroup group;
    public final int index;
    public final boolean supported;

    public TrackRef(MediaTrackGroup group, int index, boolean supported) {
        this.group = group;
        this.index = index;
        this.supported = supported;
    }
}
