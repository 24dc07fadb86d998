package unnamed;

import java.util.List;

/** Stand-in for Media3's track selection override: a group and the indices of its selected tracks. */
public final class TrackOverride {
    public final TrackGroupRef group;
    public final List<Integer> trackIndices;

    public TrackOverride(TrackGroupRef group, List<Integer> trackIndices) {
        this.group = group;
        this.trackIndices = trackIndices;
    }
}
