package unnamed;

import android.content.Context;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.audio.AudioSink;

/**
 * The player's renderers: Media3's default ones, whose audio renderers play through the app's audio sink
 * (audio delay, downmix, passthrough). The ASS renderer is held for the subtitles it draws.
 */
public final class DataSourceSetup extends BaseRenderersProvider {
    public final int mode;
    public final AssRenderer assRenderer;
    public final AudioSinkBuilder audioSinkBuilder;
    public final boolean enableDecoderFallback;

    public DataSourceSetup(int mode, AssRenderer assRenderer, AudioSinkBuilder audioSinkBuilder, boolean enableDecoderFallback) {
        this.mode = mode;
        this.assRenderer = assRenderer;
        this.audioSinkBuilder = audioSinkBuilder;
        this.enableDecoderFallback = enableDecoderFallback;
    }

    @Override
    protected Context context() {
        return audioSinkBuilder.context;
    }

    @Override
    protected void configure(DefaultRenderersFactory factory) {
        factory.setEnableDecoderFallback(enableDecoderFallback);
        factory.setEnableAudioFloatOutput(audioSinkBuilder.enableFloat);
    }

    @Override
    protected AudioSink buildAudioSink(Context context, boolean enableFloatOutput, boolean enableAudioTrackPlaybackParams) {
        return audioSinkBuilder.build();
    }
}
