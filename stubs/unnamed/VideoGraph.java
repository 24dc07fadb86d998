package unnamed;

import androidx.media3.common.GlObjectsProvider;

/** Stand-in for Media3 effect's multiple-input video graph: its GL objects provider, its listener and the last frame's time. */
public final class VideoGraph {
    /** Stand-in for Media3's video graph listener: told when the graph has ended. */
    public interface Listener {
        void onEvent(long lastPresentationTimeUs);
    }

    public final GlObjectsProvider glObjectsProvider;
    public final Listener callback;
    public long lastPresentationTimeUs;

    public VideoGraph(GlObjectsProvider glObjectsProvider, Listener callback) {
        this.glObjectsProvider = glObjectsProvider;
        this.callback = callback;
    }
}
