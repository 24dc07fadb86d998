package unnamed;

import android.view.View;

/** Notes whether the view's container is in a window (kind 2). */
public final class AttachStateListener implements View.OnAttachStateChangeListener {
    private final ExoPlayerView view;

    public AttachStateListener(ExoPlayerView view, int kind) {
        this.view = view;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        view.isAttached = true;
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        view.isAttached = false;
    }
}
