package unnamed;

import java.util.List;

/**
 * The live-edge subtitle sync step, run on the player's playback thread once text tracks are off: it
 * hands back to the main thread, which ends the sync and turns text tracks on again.
 */
public final class LiveSyncTask implements Runnable {
    private final ExoPlayerView view;
    private final LiveSyncState state;

    public LiveSyncTask(ExoPlayerView view, LiveSyncState state, ExternalSubtitle source, long offsetUs, long liveOffset,
            List items, VideoPlayer player) {
        this.view = view;
        this.state = state;
    }

    @Override
    public void run() {
        view.mainHandler.post(() -> {
            if (view.liveSyncState == state) {
                view.clearPendingRendererState();
            }
        });
    }
}
