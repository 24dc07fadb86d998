package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/** Stand-in for Media3 session's player wrapper: the playlist, the available commands, the track parameters and the video output. */
public final class SessionPlayer {
    /**
     * Unlike Media3's PlayerWrapper, which forwards to a wrapped player, these members only store
     * and read plain fields.
     */
    public final List<MediaEntry> items = new ArrayList<>();
    public final Set<Integer> commands = new TreeSet<>();
    public TrackSelectionParams trackSelectionParameters;
    public VideoSurface videoOutput;

    public boolean isCommandAvailable(int command) {
        return commands.contains(command);
    }

    public PlaybackTimeline getCurrentTimeline() {
        return new PlaybackTimeline(items);
    }

    public void removeMediaItem(int index) {
        items.remove(index);
    }

    public void setTrackSelectionParameters(TrackSelectionParams params) {
        trackSelectionParameters = params;
    }

    public void setVideoOutput(VideoSurface output) {
        videoOutput = output;
    }
}
