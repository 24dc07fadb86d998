package unnamed;

import androidx.media3.session.MediaSession;

/**
 * Stand-in for Media3's shrunk MediaSession: {@code impl} is its implementation (holding the player
 * wrapper), {@code getPlayer()} its current player; {@code real} is the Media3 session.
 */
public final class PlayerMediaSession {
    public final PlayerMediaSessionImpl impl;
    public final MediaSession real;

    PlayerMediaSession(MediaSession real, VideoPlayer player) {
        this.real = real;
        this.impl = new PlayerMediaSessionImpl(this, new SessionPlayerWrapper(player));
    }

    public VideoPlayer getPlayer() {
        return impl.playerWrapper.player;
    }
}
