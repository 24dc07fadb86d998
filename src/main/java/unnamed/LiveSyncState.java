package unnamed;

/** The live-edge subtitle sync in progress: text tracks switched off, and its task posted. */
public final class LiveSyncState {
    public boolean textTracksDisabled;
    public boolean taskPosted;
}
