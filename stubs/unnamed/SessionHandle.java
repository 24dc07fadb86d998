package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Media3 session's session implementation: its player, whether it is released, and the play requests it got. */
public final class SessionHandle {
    public final SessionPlayer player;
    public boolean released;
    public final List<RemoteControllerInfo> playRequests = new ArrayList<>();

    public SessionHandle(SessionPlayer player) {
        this.player = player;
    }

    public boolean isReleased() {
        return released;
    }

    /** A play request from {@code controller}; the flag tells whether it came from a media button. */
    public void handleController(RemoteControllerInfo controller, boolean fromMediaButton) {
        playRequests.add(controller);
    }
}
