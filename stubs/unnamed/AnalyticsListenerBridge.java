package unnamed;

import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.audio.AudioSink;

/**
 * Part of the player stand-in: hands the real Media3 analytics callbacks to a shrunk
 * {@link AnalyticsListener}, with its argument types.
 */
final class AnalyticsListenerBridge implements androidx.media3.exoplayer.analytics.AnalyticsListener {
    final AnalyticsListener listener;

    AnalyticsListenerBridge(AnalyticsListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps only realtimeMs; Media3's EventTime also carries the timeline, window index, media
     * period and playback positions.
     */
    private static unnamed.EventTime time(androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime eventTime) {
        return new unnamed.EventTime(eventTime.realtimeMs);
    }

    @Override
    public void onAudioUnderrun(androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime eventTime, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        // The buffer size in bytes is dropped.
        listener.onAudioUnderrun(time(eventTime), bufferSizeMs, elapsedSinceLastFeedMs);
    }

    @Override
    public void onAudioSinkError(androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime eventTime, Exception audioSinkError) {
        listener.onAudioSinkError(time(eventTime), audioSinkError);
    }

    @Override
    public void onAudioDecoderInitialized(androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
        // The initialization timestamp and duration are dropped.
        listener.onAudioDecoderInitialized(time(eventTime), decoderName);
    }

    @Override
    public void onAudioInputFormatChanged(androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime eventTime, androidx.media3.common.Format format, DecoderReuseEvaluation evaluation) {
        // The decoder reuse evaluation is dropped.
        listener.onAudioInputFormatChanged(time(eventTime), Format.of(format));
    }

    @Override
    public void onAudioTrackInitialized(androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime eventTime, AudioSink.AudioTrackConfig config) {
        listener.onAudioTrackInitialized(time(eventTime), new AudioTrackConfig(config));
    }

    @Override
    public void onVideoInputFormatChanged(androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime eventTime, androidx.media3.common.Format format, DecoderReuseEvaluation evaluation) {
        listener.onVideoInputFormatChanged(time(eventTime), Format.of(format));
    }

    @Override
    public void onVideoDecoderInitialized(androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
        listener.onVideoDecoderInitialized(time(eventTime), decoderName);
    }

    @Override
    public void onDroppedVideoFrames(androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime eventTime, int droppedFrames, long elapsedMs) {
        listener.onDroppedVideoFrames(time(eventTime), droppedFrames, elapsedMs);
    }
}
