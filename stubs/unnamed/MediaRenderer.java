package unnamed;

import androidx.media3.exoplayer.Renderer;

/** Stand-in for Media3's Renderer as the shrunk renderers factory hands it on: the real renderer behind it. */
public interface MediaRenderer {
    Renderer renderer();

    static MediaRenderer of(Renderer renderer) {
        return () -> renderer;
    }
}
