package unnamed;

/** Stand-in for the outputs a Media3 renderers factory is given: each holds the real Media3 listener it stands for. */
public final class RendererOutput {
    public final Object listener;

    public RendererOutput(Object listener) {
        this.listener = listener;
    }
}
