package unnamed;

import android.content.Context;

/**
 * Stand-in for Media3's shrunk ExoPlayer.Builder: its settings are set as fields, then
 * {@code new VideoPlayer(builder)} builds the real player from them. The renderers factory is
 * Media3's own.
 */
public final class PlayerBuilder {
    public final Context context;
    public final androidx.media3.exoplayer.RenderersFactory renderersFactory;
    public boolean built;
    public IndexedSupplier trackSelectorSupplier;
    public IndexedSupplier loadControlSupplier;
    public IndexedSupplier mediaSourceFactorySupplier;
    public boolean pauseAtEndOfMedia;
    public int wakeMode;
    public boolean useLazyPreparation;

    public PlayerBuilder(Context context, Object renderersFactory) {
        this.context = context;
        this.renderersFactory = (androidx.media3.exoplayer.RenderersFactory) renderersFactory;
    }
}
