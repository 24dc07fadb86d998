package unnamed;

/**
 * Stand-in for the shrunk Media3 loader, named by its loading thread; R8 merged it with the
 * allocator type, so the RTSP period's allocator is one too. Plain: nothing here loads.
 */
public final class PlaybackListener {
    public final String threadName;

    public PlaybackListener(String threadName) {
        this.threadName = threadName;
    }
}
