package unnamed;

import androidx.media3.session.MediaSession;

/**
 * Stand-in for Media3's shrunk MediaSession: {@code a} is its implementation (holding the player
 * wrapper), {@code a()} its current player; {@code real} is the Media3 session.
 */
public final class p53 {
    public final m63 a;
    public final MediaSession real;

    p53(MediaSession real, VideoPlayer player) {
        this.real = real;
        this.a = new m63(this, new az3(player));
    }

    public VideoPlayer a() {
        return a.t.a;
    }
}
