package unnamed;

import androidx.mediarouter.media.MediaRouter;

/** Stand-in for Play services Cast's session (shrunk): the receiver's device client and remote media client. */
public final class n70 {
    public final MediaRouter.RouteInfo route;
    public final b86 i = new b86();
    public final la4 j = new la4();

    n70(MediaRouter.RouteInfo route) {
        this.route = route;
    }

    void end(boolean stopCasting) {
        i.connected = false;
        if (stopCasting) {
            j.stop();
        }
    }
}
