package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import androidx.media3.session.MediaSession;

/**
 * Stand-in for Media3's shrunk MediaSession.Builder: id {@code c}, callback {@code d} and session
 * activity {@code e} are set as fields; {@code a()} builds the Media3 session for the player.
 */
public final class i53 {
    public String c;
    public Object d;
    public PendingIntent e;
    private final VideoPlayer player;
    private final Context context;

    public i53(VideoPlayer player, Context context) {
        this.player = player;
        this.context = context;
    }

    public p53 a() {
        MediaSession.Builder builder = new MediaSession.Builder(context, player.player);
        if (c != null) {
            builder.setId(c);
        }
        if (d != null) {
            builder.setCallback((MediaSession.Callback) d);
        }
        if (e != null) {
            builder.setSessionActivity(e);
        }
        return new p53(builder.build(), player);
    }
}
