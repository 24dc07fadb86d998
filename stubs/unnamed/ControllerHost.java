package unnamed;

import android.os.Handler;

/** Stand-in for Media3 session's MediaController as its implementation sees it: the application handler and the listener. */
public final class ControllerHost {
    public final Handler handler;
    public final ControllerListenerHolder listener;

    public ControllerHost(Handler handler, ControllerListenerHolder listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
