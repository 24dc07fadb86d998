package unnamed;

import android.os.Handler;

/** Stand-in for Media3's renderers factory. */
public interface RenderersProvider {
    MediaRenderer[] createRenderers(Handler handler, RendererOutput videoOutput, RendererOutput audioOutput, RendererOutput textOutput, RendererOutput metadataOutput);
}
