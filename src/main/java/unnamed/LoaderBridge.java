/*
 * A LoaderBase built from a listener and options, adding nothing.
 */
package unnamed;

public final class LoaderBridge extends LoaderBase {
    public LoaderBridge(LoaderListener listener, LoaderOptions options) {
        super(listener, options);
    }
}
