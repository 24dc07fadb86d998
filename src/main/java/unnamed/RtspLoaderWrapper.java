/*
 * Ties one RTSP track to its own Loader, SampleBuffer and RtpLoadInfo, all built against a shared
 * RtspPeriod, and lets that track be cancelled once, informing the period.
 */
package unnamed;

import androidx.media3.exoplayer.upstream.Loader;

/**
 * Holds one loader, sample queue and RtpLoadInfo per track; the loader name includes the track
 * index.
 */
public final class RtspLoaderWrapper {
    public boolean cancelled;
    public boolean released;
    public final RtspPeriod period;
    public final Loader loader;
    public final SampleBuffer sampleQueue;
    public final RtpLoadInfo loadInfo;

    public RtspLoaderWrapper(RtspPeriod period, RtspTrack track, int trackIndex, RtpDataChannelFactory rtpDataChannelFactory) {
        this.period = period;
        this.loader = new Loader("ExoPlayer:RtspMediaPeriod:RtspLoaderWrapper " + trackIndex);
        // The sample queue is created before the RtpLoadInfo because the load info takes it, and
        // it then gets the period's format listener.
        this.sampleQueue = new SampleBuffer(period.allocator, null, null);
        this.loadInfo = new RtpLoadInfo(period, track, trackIndex, this.sampleQueue, rtpDataChannelFactory);
        this.sampleQueue.formatListener = period.formatListener;
    }

    public final void cancel() {
        // The cancelled flag makes repeat calls do nothing, so onLoadCanceled reaches the period
        // at most once per wrapper.
        if (!this.cancelled) {
            this.loadInfo.loadable.loadCanceled = true;
            this.cancelled = true;
            RtspPeriod.onLoadCanceled(this.period);
        }
    }
}
