package unnamed;

/**
 * A view's callback, picked by kind: 1 is told when the ASS subtitle frame gains or loses its ink
 * (the secondary line is drawn again), 2 is the view's error callback (the view sends its state).
 */
public final class ViewCallback implements Runnable {
    private final ExoPlayerView view;
    private final int kind;

    public ViewCallback(ExoPlayerView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            view.secondarySubtitleOverlay.invalidateCues();
        } else {
            view.sendState();
        }
    }
}
