package unnamed;

import androidx.media3.exoplayer.trackselection.MappingTrackSelector;

/**
 * Stand-in for Media3's shrunk MappedTrackInfo: {@code rendererCount}, {@code rendererTypes} and
 * {@code rendererTrackGroups}.
 */
public final class RendererTrackMapping {
    public final int rendererCount;
    public final int[] rendererTypes;
    public final TrackGroupList[] rendererTrackGroups;

    public RendererTrackMapping(MappingTrackSelector.MappedTrackInfo info) {
        this.rendererCount = info.getRendererCount();
        this.rendererTypes = new int[rendererCount];
        this.rendererTrackGroups = new TrackGroupList[rendererCount];
        for (int i = 0; i < rendererCount; i++) {
            rendererTypes[i] = info.getRendererType(i);
            rendererTrackGroups[i] = new TrackGroupList(info.getTrackGroups(i));
        }
    }
}
