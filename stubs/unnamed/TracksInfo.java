package unnamed;

import androidx.media3.common.Tracks;
import java.util.ArrayList;

/** Stand-in for the shrunk Media3 Tracks: the player's current track groups; {@code containsType(type)} tells if one has that type. */
public final class TracksInfo {
    public final ReadOnlyList groups;
    private final Tracks tracks;

    public TracksInfo(Tracks tracks) {
        this.tracks = tracks;
        ArrayList list = new ArrayList();
        for (Tracks.Group group : tracks.getGroups()) {
            list.add(new TrackGroupInfo(group));
        }
        this.groups = new ReadOnlyList(list);
    }

    public boolean containsType(int trackType) {
        return tracks.containsType(trackType);
    }
}
