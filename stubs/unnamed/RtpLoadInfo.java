package unnamed;

/** Stand-in for the shrunk Media3 RTP load info of one track: its loadable and where samples go. */
public final class RtpLoadInfo {
    public final RtspPeriod period;
    public final RtspTrack track;
    public final int trackIndex;
    public final SampleBuffer sampleQueue;
    public final RtpDataLoadable loadable;

    public RtpLoadInfo(RtspPeriod period, RtspTrack track, int trackIndex, SampleBuffer sampleQueue, RtpDataChannelFactory rtpDataChannelFactory) {
        this.period = period;
        this.track = track;
        this.trackIndex = trackIndex;
        this.sampleQueue = sampleQueue;
        this.loadable = new RtpDataLoadable(track, rtpDataChannelFactory);
    }

    /** The track's RTP data loadable; a load stops once loadCanceled is set. */
    public static final class RtpDataLoadable {
        public final RtspTrack track;
        public final RtpDataChannelFactory rtpDataChannelFactory;
        public volatile boolean loadCanceled;

        RtpDataLoadable(RtspTrack track, RtpDataChannelFactory rtpDataChannelFactory) {
            this.track = track;
            this.rtpDataChannelFactory = rtpDataChannelFactory;
        }
    }
}
