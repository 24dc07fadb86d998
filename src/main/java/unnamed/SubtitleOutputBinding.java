package unnamed;

/**
 * Keeps the ASS subtitle view with the player: a change of tracks hands it the renderer's current track,
 * and a jump in position moves it there.
 */
public final class SubtitleOutputBinding implements ny3 {
    public final AssRenderer renderer;
    public final SubtitleSession view;

    public SubtitleOutputBinding(AssRenderer renderer, SubtitleSession view) {
        this.renderer = renderer;
        this.view = view;
    }

    @Override
    public void A(ue5 tracks) {
        renderer.bind(view);
    }

    @Override
    public void E(int reason, oy3 oldPosition, oy3 newPosition) {
        view.seekTo(newPosition.f * 1000);
    }
}
