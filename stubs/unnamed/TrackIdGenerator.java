package unnamed;

/** Stand-in for the Media3 TS track id generator: ids first, first + step, ...; the format id is the track id as text. */
public final class TrackIdGenerator {
    private final int firstTrackId;
    private final int trackIdIncrement;
    private boolean initialized;
    public int trackId;
    public String formatId;

    public TrackIdGenerator(int firstTrackId, int trackIdIncrement) {
        this.firstTrackId = firstTrackId;
        this.trackIdIncrement = trackIdIncrement;
    }

    public void generateNewId() {
        trackId = initialized ? trackId + trackIdIncrement : firstTrackId;
        formatId = Integer.toString(trackId);
        initialized = true;
    }

    public void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("generateNewId() must be called before the ids are read");
        }
    }
}
