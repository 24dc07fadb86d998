package unnamed;

import androidx.media3.common.util.ListenerSet;

/** Stand-in for Media3's transformer event that tells each listener of an export error. */
public final class FinishListener implements ListenerSet.Event<TransformerHolder.Listener> {
    private final ExportJob result;
    private final ExportCallback exception;

    public FinishListener(PlatformChannelHandler owner, ExportJob result, ExportCallback exception) {
        this.result = result;
        this.exception = exception;
    }

    @Override
    public void invoke(TransformerHolder.Listener listener) {
        listener.onError(result, exception);
    }
}
