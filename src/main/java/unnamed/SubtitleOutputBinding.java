package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.Tracks;

/**
 * Keeps the ASS subtitle view with the player's tracks: a change of tracks hands it the renderer's
 * current track to draw (position jumps reach the view through the player listener).
 */
public final class SubtitleOutputBinding implements Player.Listener {
    public final AssRenderer renderer;
    public final SubtitleSession view;

    public SubtitleOutputBinding(AssRenderer renderer, SubtitleSession view) {
        this.renderer = renderer;
        this.view = view;
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        renderer.bind(view);
    }
}
