package unnamed;

/** Stand-in for Media3's TrackGroup: its id and how many tracks it holds. */
public final class TrackGroupRef {
    public final String id;
    public final int trackCount;

    public TrackGroupRef(String id, int trackCount) {
        this.id = id;
        this.trackCount = trackCount;
    }
}
