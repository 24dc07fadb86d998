package unnamed;

import androidx.media3.exoplayer.trackselection.TrackSelector;

/**
 * Stand-in for Media3's shrunk player internals as a track selector reaches them: its handler
 * {@code B}, where message 10 asks for the tracks to be selected again.
 */
public final class me1 {
    public final Handler B;

    public me1(TrackSelector.InvalidationListener listener) {
        this.B = new Handler(listener);
    }

    /** The internal handler: {@code g(what)} sends an empty message. */
    public static final class Handler {
        private final TrackSelector.InvalidationListener listener;

        Handler(TrackSelector.InvalidationListener listener) {
            this.listener = listener;
        }

        public boolean g(int what) {
            if (what == 10) {
                listener.onTrackSelectionsInvalidated();
            }
            return true;
        }
    }
}
