package unnamed;

/** The type of an ExoPlayerView field that no code reads or writes (kept from the merged pieces). */
public final class PlaybackError {
    private PlaybackError() {}
}
