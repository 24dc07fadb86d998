package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/** The view's root layout; after each layout pass it places the bottom black overlay over the padded rows. */
public final class ContainerLayout extends FrameLayout {
    private final ExoPlayerView view;

    public ContainerLayout(ExoPlayerView view, Context context) {
        super(context);
        this.view = view;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        ExoPlayerView.layoutBottomOverlay(view);
    }
}
