package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * What the extractors ask the view about Dolby Vision, read on the loading thread: kind 1 whether
 * the item strips Dolby Vision, kind 2 the compatibility mode.
 */
public final class DoviCallbacks implements Function0 {
    private final ExoPlayerView view;
    private final int kind;

    public DoviCallbacks(ExoPlayerView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return kind == 1 ? (Object) view.stripDolbyVision : view.doviCompatMode;
    }
}
