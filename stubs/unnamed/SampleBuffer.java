package unnamed;

import androidx.media3.exoplayer.upstream.Allocator;

/** Stand-in for the shrunk Media3 sample queue: the allocator it writes into and its upstream format listener. */
public final class SampleBuffer {
    public final Allocator allocator;
    public final Object drmSessionManager;
    public final Object drmEventDispatcher;
    public Object formatListener;

    public SampleBuffer(Allocator allocator, Object drmSessionManager, Object drmEventDispatcher) {
        this.allocator = allocator;
        this.drmSessionManager = drmSessionManager;
        this.drmEventDispatcher = drmEventDispatcher;
    }
}
