package unnamed;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for Media3 session's stub: a weak reference to its session, the track groups by id, and the video surface. */
public final class SessionCore {
    public final WeakReference<SessionHandle> sessionRef;
    public final State state = new State();
    public VideoSurface videoSurface;

    public SessionCore(SessionHandle session) {
        this.sessionRef = new WeakReference<>(session);
    }

    /** The session's track groups, by the unique id it gave each. */
    public static final class State {
        public final Map<String, TrackGroupRef> groupsById = new HashMap<>();
    }
}
