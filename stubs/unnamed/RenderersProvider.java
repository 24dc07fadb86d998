package unnamed;

import android.os.Handler;
import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.metadata.MetadataOutput;
import androidx.media3.exoplayer.text.TextOutput;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

/**
 * Stand-in for Media3's renderers factory in its shrunk shape. It is also the real RenderersFactory: the
 * player's outputs go in wrapped, and the real renderers behind the shrunk ones come out.
 */
public interface RenderersProvider extends RenderersFactory {
    MediaRenderer[] createRenderers(Handler handler, RendererOutput videoOutput, RendererOutput audioOutput, RendererOutput textOutput, RendererOutput metadataOutput);

    @Override
    default Renderer[] createRenderers(Handler handler, VideoRendererEventListener videoListener, AudioRendererEventListener audioListener, TextOutput textOutput, MetadataOutput metadataOutput) {
        MediaRenderer[] shrunk = createRenderers(handler, new RendererOutput(videoListener), new RendererOutput(audioListener), new RendererOutput(textOutput), new RendererOutput(metadataOutput));
        Renderer[] renderers = new Renderer[shrunk.length];
        for (int i = 0; i < shrunk.length; i++) {
            renderers[i] = shrunk[i].renderer();
        }
        return renderers;
    }
}
