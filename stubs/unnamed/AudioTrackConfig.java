/*
 * Copies six fields of Media3's AudioSink.AudioTrackConfig, keeping no reference to it.
 */
package unnamed;

import androidx.media3.exoplayer.audio.AudioSink;

/** Stand-in for Media3's AudioSink.AudioTrackConfig: the output an audio track was set up with. */
public final class AudioTrackConfig {
    public final int encoding;
    public final int sampleRate;
    public final int channelConfig;
    public final boolean tunneling;
    public final boolean offload;
    public final int bufferSize;

    public AudioTrackConfig(AudioSink.AudioTrackConfig config) {
        this.encoding = config.encoding;
        this.sampleRate = config.sampleRate;
        this.channelConfig = config.channelConfig;
        this.tunneling = config.tunneling;
        this.offload = config.offload;
        this.bufferSize = config.bufferSize;
    }
}
