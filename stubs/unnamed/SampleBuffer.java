package unnamed;

/** Stand-in for the shrunk Media3 sample queue: the allocator it writes into and its upstream format listener. */
public final class SampleBuffer {
    public final PlaybackListener allocator;
    public final Object drmSessionManager;
    public final Object drmEventDispatcher;
    public Object formatListener;

    public SampleBuffer(PlaybackListener allocator, Object drmSessionManager, Object drmEventDispatcher) {
        this.allocator = allocator;
        this.drmSessionManager = drmSessionManager;
        this.drmEventDispatcher = drmEventDispatcher;
    }
}
