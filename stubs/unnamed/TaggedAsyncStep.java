package unnamed;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Stand-in for Media3 session's async steps (shrunk, merged, chosen by tag): 6 and 7 hand the
 * resolved media items to the session's player, then answer success (0), or -100 once the session
 * is released.
 */
public final class TaggedAsyncStep implements AsyncFunction<Object, Object> {
    private final SessionHandle session;
    private final RemoteControllerInfo controllerInfo;
    private final Object callback;
    private final int tag;

    public TaggedAsyncStep(SessionHandle session, RemoteControllerInfo controllerInfo, Object callback, int tag) {
        this.session = session;
        this.controllerInfo = controllerInfo;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public ListenableFuture<Object> apply(Object items) {
        if (session.isReleased()) {
            return Futures.immediateFuture(new SessionOutcome(-100));
        }
        if (tag == 6) {
            ((ItemListCallback) callback).run(session.player, items);
        } else {
            ((ItemCallback) callback).run(session.player, items);
        }
        return Futures.immediateFuture(new SessionOutcome(0));
    }
}
