package com.google.android.gms.cast.framework;

import androidx.mediarouter.media.MediaRouter;
import com.google.android.gms.cast.CastDeviceClient;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/** Stand-in for Play services Cast's session (shrunk): the receiver's device client and remote media client. */
public final class CastSession {
    public final MediaRouter.RouteInfo route;
    public final CastDeviceClient deviceClient = new CastDeviceClient();
    public final RemoteMediaClient remoteMediaClient = new RemoteMediaClient();

    CastSession(MediaRouter.RouteInfo route) {
        this.route = route;
    }

    void end(boolean stopCasting) {
        deviceClient.connected = false;
        if (stopCasting) {
            remoteMediaClient.stop();
        }
    }
}
