package unnamed;

/** The posted live-sync step that ExoPlayerView removes from its handler; no code posts one yet. */
public interface PendingTask extends Runnable {}
