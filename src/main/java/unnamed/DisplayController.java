package unnamed;

/** A playback start that waits for the display mode to switch: where to start and whether to play. */
public final class DisplayController {
    private final ExoPlayerView view;
    private final long startPositionMs;
    private final boolean autoPlay;

    public DisplayController(ExoPlayerView view, long startPositionMs, boolean autoPlay) {
        this.view = view;
        this.startPositionMs = startPositionMs;
        this.autoPlay = autoPlay;
    }

    /** Stops waiting and starts the playback, once. */
    public void start() {
        if (view.controller != this) {
            return;
        }
        view.releaseDisplayListener();
        view.startPlayback(startPositionMs, autoPlay);
    }
}
