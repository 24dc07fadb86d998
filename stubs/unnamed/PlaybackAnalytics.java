package unnamed;

/** Stand-in for Media3's analytics collector as the shrunk code reaches it: its listener set. */
public final class PlaybackAnalytics {
    public final PlayerListeners listeners;

    PlaybackAnalytics(PlayerListeners listeners) {
        this.listeners = listeners;
    }
}
