package unnamed;

/**
 * A view's posted step, picked by kind: 0 sends the new view's first state, 2 restores the display
 * mode 2 s after a stop (unless a new item loads first), 3 ends the wait for a display-mode switch and
 * starts the deferred playback, 4 sends the state 200 ms after a seek, 5 sends the state 3 s after
 * playback resumes, 7 applies the track settings again when the TrueHD input changes, 11 sends the
 * periodic state while playing.
 */
public final class PlayerTask implements Runnable {
    private final ExoPlayerView view;
    private final int kind;

    public PlayerTask(ExoPlayerView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                view.resetDisplayMode();
                return;
            case 3:
                DisplayController controller = view.controller;
                if (controller != null) {
                    controller.start();
                }
                return;
            case 4:
                if (view.pendingProgressTask == this) {
                    view.pendingProgressTask = null;
                }
                view.sendState();
                return;
            case 5:
                if (view.resumeStateTask == this) {
                    view.resumeStateTask = null;
                }
                view.sendState();
                return;
            case 7:
                view.updateTrackSelectionParameters();
                return;
            case 11:
                if (view.stateUpdateTask != this) {
                    return;
                }
                view.sendState();
                // Runs again every second until refreshStateUpdates removes it.
                view.mainHandler.postDelayed(this, 1000L);
                return;
            default:
                view.sendState();
        }
    }
}
