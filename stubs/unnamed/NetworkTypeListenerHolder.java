package unnamed;

import java.lang.ref.WeakReference;

/** Stand-in for Media3's network-type observer listener holder: the listener, weakly, and the observer. */
public final class NetworkTypeListenerHolder {
    /** Stand-in for Media3's network type observer: the current network type. */
    public interface NetworkTypeSource {
        int getNetworkType();
    }

    public final WeakReference<NetworkTypeListener> listenerRef;
    public final NetworkTypeSource networkTypeSource;

    public NetworkTypeListenerHolder(NetworkTypeListener listener, NetworkTypeSource networkTypeSource) {
        this.listenerRef = new WeakReference<>(listener);
        this.networkTypeSource = networkTypeSource;
    }
}
