package unnamed;

import java.lang.ref.WeakReference;

/** Stand-in for Media3's network-type observer listener holder (nothing to do with subtitles): the listener, weakly, and the observer. */
public final class SubtitleRequest {
    /** Stand-in for Media3's network type observer: the current network type. */
    public interface NetworkTypeSource {
        int getNetworkType();
    }

    public final WeakReference<WeakHolder> listenerRef;
    public final NetworkTypeSource networkTypeSource;

    public SubtitleRequest(WeakHolder listener, NetworkTypeSource networkTypeSource) {
        this.listenerRef = new WeakReference<>(listener);
        this.networkTypeSource = networkTypeSource;
    }
}
