package unnamed;

import android.content.Context;
import android.os.Handler;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.metadata.MetadataOutput;
import androidx.media3.exoplayer.text.TextOutput;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

/**
 * Stand-in for Media3's shrunk DefaultRenderersFactory: a subclass names the context and may give the
 * audio sink; the renderers are Media3's own.
 */
public abstract class BaseRenderersProvider implements RenderersProvider {
    protected abstract Context context();

    /** The audio sink for the audio renderers, or null for Media3's default one. */
    protected AudioSink buildAudioSink(Context context, boolean enableFloatOutput, boolean enableAudioTrackPlaybackParams) {
        return null;
    }

    /** Sets the real factory up before it builds the renderers. */
    protected void configure(DefaultRenderersFactory factory) {
    }

    @Override
    public MediaRenderer[] createRenderers(Handler handler, RendererOutput videoOutput, RendererOutput audioOutput, RendererOutput textOutput, RendererOutput metadataOutput) {
        DefaultRenderersFactory real = new DefaultRenderersFactory(context()) {
            @Override
            protected AudioSink buildAudioSink(Context context, boolean enableFloatOutput, boolean enableAudioTrackPlaybackParams) {
                AudioSink sink = BaseRenderersProvider.this.buildAudioSink(context, enableFloatOutput, enableAudioTrackPlaybackParams);
                return sink != null ? sink : super.buildAudioSink(context, enableFloatOutput, enableAudioTrackPlaybackParams);
            }
        };
        configure(real);
        Renderer[] renderers = real.createRenderers(handler, (VideoRendererEventListener) videoOutput.listener, (AudioRendererEventListener) audioOutput.listener,
                (TextOutput) textOutput.listener, (MetadataOutput) metadataOutput.listener);
        MediaRenderer[] shrunk = new MediaRenderer[renderers.length];
        for (int i = 0; i < renderers.length; i++) {
            shrunk[i] = MediaRenderer.of(renderers[i]);
        }
        return shrunk;
    }
}
