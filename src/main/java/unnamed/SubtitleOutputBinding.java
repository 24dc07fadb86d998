package unnamed;

/**
 * Keeps the ASS subtitle view with the player's tracks: a change of tracks hands it the renderer's
 * current track to draw (position jumps reach the view through the player listener).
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
}
