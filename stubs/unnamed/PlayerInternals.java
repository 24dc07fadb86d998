package unnamed;

import androidx.media3.exoplayer.trackselection.TrackSelector;

/**
 * Stand-in for Media3's shrunk player internals as a track selector reaches them: its {@code handler},
 * where message 10 asks for the tracks to be selected again.
 */
public final class PlayerInternals {
    public final Handler handler;

    public PlayerInternals(TrackSelector.InvalidationListener listener) {
        this.handler = new Handler(listener);
    }

    /** The internal handler: {@code sendEmptyMessage(what)} sends an empty message. */
    public static final class Handler {
        private final TrackSelector.InvalidationListener listener;

        Handler(TrackSelector.InvalidationListener listener) {
            this.listener = listener;
        }

        public boolean sendEmptyMessage(int what) {
            if (what == 10) {
                listener.onTrackSelectionsInvalidated();
            }
            return true;
        }
    }
}
