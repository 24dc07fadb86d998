package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play services Cast's remote media client (shrunk): the receiver's loaded queue, the
 * item playing, its player state and position, as the calls set them (it does not play).
 */
public final class la4 {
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
    public void q() {
        if (!queue.isEmpty()) {
            playerState = PLAYING;
        }
    }

    /** Pause. */
    public void p() {
        if (playerState == PLAYING) {
            playerState = PAUSED;
        }
    }

    /** Seek. */
    public void r(g53 options) {
        if (!queue.isEmpty()) {
            positionMs = options.a;
        }
    }

    void stop() {
        queue.clear();
        positionMs = 0;
        playerState = IDLE;
    }
}
