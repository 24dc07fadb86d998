package unnamed;

/** Stand-in for a loader library's base loader: keeps the listener and options it is built with. */
public class LoaderBase {
    public final LoaderListener listener;
    public final LoaderOptions options;

    public LoaderBase(LoaderListener listener, LoaderOptions options) {
        this.listener = listener;
        this.options = options;
    }
}
