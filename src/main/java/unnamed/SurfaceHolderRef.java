package unnamed;

/** A surface holder reference that ExoPlayerView releases on dispose; no code sets one yet. */
public interface SurfaceHolderRef {
    void release();
}
