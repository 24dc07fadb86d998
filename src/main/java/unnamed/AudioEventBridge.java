/*
 * Each sink callback reads the volatile target once and passes the call on with its arguments
 * unchanged. While no target is set, the calls do nothing, except that a sink error is still
 * recorded. The target can be swapped at any time without locking, because each call uses only the
 * value it has already read.
 */
package unnamed;

import androidx.media3.exoplayer.audio.AudioSink;

/**
 * The view's listener on its audio sink: the sink's events go to the audio renderer that listens on the
 * sink, and the last sink error is kept.
 */
public final class AudioEventBridge implements AudioSink.Listener {
    /** The audio renderer's own listener on the sink, or null before the renderer sets one. */
    public volatile AudioSink.Listener target;
    /**
     * Within this class only onAudioSinkError sets it, and nothing here clears it, so it holds the
     * latest error.
     */
    public volatile Exception lastError;

    @Override
    public void onPositionDiscontinuity() {
        // The field is read into a local so that a target cleared between the null check and the
        // call cannot cause a NullPointerException.
        AudioSink.Listener t = target;
        if (t != null) {
            t.onPositionDiscontinuity();
        }
    }

    @Override
    public void onPositionAdvancing(long playoutStartSystemTimeMs) {
        AudioSink.Listener t = target;
        if (t != null) {
            t.onPositionAdvancing(playoutStartSystemTimeMs);
        }
    }

    @Override
    public void onUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        AudioSink.Listener t = target;
        if (t != null) {
            t.onUnderrun(bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);
        }
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        AudioSink.Listener t = target;
        if (t != null) {
            t.onSkipSilenceEnabledChanged(skipSilenceEnabled);
        }
    }

    @Override
    public void onAudioSinkError(Exception audioSinkError) {
        // The error is stored before it is passed on, so it is kept even with no target, or if the
        // target throws.
        lastError = audioSinkError;
        AudioSink.Listener t = target;
        if (t != null) {
            t.onAudioSinkError(audioSinkError);
        }
    }

    @Override
    public void onAudioCapabilitiesChanged() {
        AudioSink.Listener t = target;
        if (t != null) {
            t.onAudioCapabilitiesChanged();
        }
    }

    @Override
    public void onAudioTrackInitialized(AudioSink.AudioTrackConfig audioTrackConfig) {
        AudioSink.Listener t = target;
        if (t != null) {
            t.onAudioTrackInitialized(audioTrackConfig);
        }
    }

    @Override
    public void onAudioTrackReleased(AudioSink.AudioTrackConfig audioTrackConfig) {
        AudioSink.Listener t = target;
        if (t != null) {
            t.onAudioTrackReleased(audioTrackConfig);
        }
    }

    @Override
    public void onSilenceSkipped() {
        AudioSink.Listener t = target;
        if (t != null) {
            t.onSilenceSkipped();
        }
    }
}
