package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.CastMediaInfo;
import com.google.android.gms.cast.MediaSeekOptions;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play services Cast's remote media client (shrunk): the receiver's loaded queue, the
 * item playing, its player state and position, as the calls set them (it does not play).
 */
public final class RemoteMediaClient {
    public static final int IDLE = 1;
    public static final int PLAYING = 2;
    public static final int PAUSED = 3;

    public final List<CastMediaInfo> queue = new ArrayList<>();
    public int currentIndex;
    public long positionMs;
    public int playerState = IDLE;

    /** Loads a queue, starting at the item and position given. */
    public void load(List<CastMediaInfo> items, int startIndex, long startPositionMs, boolean autoplay) {
        queue.clear();
        queue.addAll(items);
        currentIndex = startIndex;
        positionMs = startPositionMs;
        playerState = autoplay ? PLAYING : PAUSED;
    }

    /** Play. */
    public void play() {
        if (!queue.isEmpty()) {
            playerState = PLAYING;
        }
    }

    /** Pause. */
    public void pause() {
        if (playerState == PLAYING) {
            playerState = PAUSED;
        }
    }

    /** Seek. */
    public void seek(MediaSeekOptions options) {
        if (!queue.isEmpty()) {
            positionMs = options.position;
        }
    }

    public void stop() {
        queue.clear();
        positionMs = 0;
        playerState = IDLE;
    }
}
