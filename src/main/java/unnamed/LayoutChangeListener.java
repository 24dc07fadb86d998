package unnamed;

import android.view.View;

/** Size changes: kind 0 (the container) lays the video out again; kind 1 (the subtitle painter) redraws the cues. */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    private final ExoPlayerView view;
    private final int kind;

    public LayoutChangeListener(ExoPlayerView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
            int oldBottom) {
        if (right - left == oldRight - oldLeft && bottom - top == oldBottom - oldTop) {
            return;
        }
        if (kind == 0) {
            // Laid out after this pass, since layout parameters change.
            view.mainHandler.post(view::applyVideoLayout);
        } else {
            view.secondarySubtitleOverlay.invalidateCues();
        }
    }
}
