package unnamed;

/** Stand-in for the shrunk Media3 RTP load info of one track: its loadable (reader) and where samples go. */
public final class RtspLoadable {
    public final RtspPeriod period;
    public final RtspTrack track;
    public final int trackIndex;
    public final SampleBuffer sampleQueue;
    public final Reader reader;

    public RtspLoadable(RtspPeriod period, RtspTrack track, int trackIndex, SampleBuffer sampleQueue, RtspCallback callback) {
        this.period = period;
        this.track = track;
        this.trackIndex = trackIndex;
        this.sampleQueue = sampleQueue;
        this.reader = new Reader(track, callback);
    }

    /** The track's RTP data loadable; a load stops once loadCanceled is set. */
    public static final class Reader {
        public final RtspTrack track;
        public final RtspCallback callback;
        public volatile boolean loadCanceled;

        Reader(RtspTrack track, RtspCallback callback) {
            this.track = track;
            this.callback = callback;
        }
    }
}
