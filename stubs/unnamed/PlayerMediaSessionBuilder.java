package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import androidx.media3.session.MediaSession;

/**
 * Stand-in for Media3's shrunk MediaSession.Builder: {@code id}, {@code callback} and
 * {@code sessionActivity} are set as fields; {@code build()} builds the Media3 session for the player.
 */
public final class PlayerMediaSessionBuilder {
    public String id;
    public Object callback;
    public PendingIntent sessionActivity;
    private final VideoPlayer player;
    private final Context context;

    public PlayerMediaSessionBuilder(VideoPlayer player, Context context) {
        this.player = player;
        this.context = context;
    }

    public PlayerMediaSession build() {
        MediaSession.Builder builder = new MediaSession.Builder(context, player.player);
        if (id != null) {
            builder.setId(id);
        }
        if (callback != null) {
            builder.setCallback((MediaSession.Callback) callback);
        }
        if (sessionActivity != null) {
            builder.setSessionActivity(sessionActivity);
        }
        return new PlayerMediaSession(builder.build(), player);
    }
}
