/*
 * Exercises TaggedCallback in Media3 session roles, where an integer tag picks each role. Tag 21
 * on a controller updates its commands, its layout and its listeners; 22 and 23 on a legacy stub
 * act on the session player; 24 to 26 on a session core remap track overrides, play and set the
 * video surface; 27 and 28 chain media item resolution into player callbacks. Each test builds the
 * collaborators directly and inspects their fields afterwards. Controller notifications are
 * gathered in the shared told list through a recording proxy.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.Surface;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** TaggedCallback's Media3 session roles, controller side then session side, built as the library would build them. */
@RunWith(RobolectricTestRunner.class)
public class SessionRolesTest {
    private final List<List<Object>> told = new ArrayList<>();

    /**
     * Builds a controller whose host posts to the given looper. Its listener holder and its
     * listener list both hold the same recording callback, so direct callbacks and flushed
     * listener events land in told in the order they happen.
     */
    private ControllerImpl controller(Looper looper) {
        ControllerCallback callback = TaggedCallbackRolesTest.recorder(ControllerCallback.class, told);
        ControllerImpl controller = new ControllerImpl(new ControllerHost(new Handler(looper), new ControllerListenerHolder(callback, "controller")));
        controller.listeners.listeners.add(callback);
        return controller;
    }

    @Test
    public void controllerStoresChangedCommandsRebuildsTheLayoutAndTellsItsListeners() {
        ControllerImpl controller = controller(Looper.getMainLooper());
        // Local commands {1,2,3} and base buttons like, 2, 9 are set first, so the tag-21 update
        // has a set to intersect with and a layout to rebuild.
        controller.localPlayerCommands = new PlayerCommandSet(1, 2, 3);
        controller.baseButtons = new ButtonList("like", 2, 9);
        new TaggedCallback(new SessionCommandSet("like"), new PlayerCommandSet(2, 3, 9), 21).onStateChanged(controller);
        // The available set is {2,3}, the intersection of local {1,2,3} with the session's
        // {2,3,9}.
        assertEquals(new PlayerCommandSet(2, 3), controller.availablePlayerCommands);
        // The rebuilt layout drops button 9, which is not among the available commands, and keeps
        // 2 and like.
        assertEquals(new ButtonList("like", 2), controller.layout);
        assertEquals(Arrays.asList("onCommandsChanged", "onLayoutChanged"), Arrays.asList(told.get(0).get(0), told.get(1).get(0)));
        // Listener events stay queued until flushEvents, so onAvailableCommandsChanged arrives
        // third, after the two direct callbacks.
        controller.listeners.flushEvents();
        assertEquals(Arrays.asList("onAvailableCommandsChanged", new PlayerCommandSet(2, 3)), told.get(2));

        told.clear();
        // Sending the same sets again changes nothing. Changing the session's 9 to 7 is stored,
        // but it leaves the available {2,3} as it was, so no callback or event fires.
        new TaggedCallback(new SessionCommandSet("like"), new PlayerCommandSet(2, 3, 9), 21).onStateChanged(controller);
        new TaggedCallback(new SessionCommandSet("like"), new PlayerCommandSet(2, 3, 7), 21).onStateChanged(controller);
        controller.listeners.flushEvents();
        assertEquals(new PlayerCommandSet(2, 3, 7), controller.sessionPlayerCommands);
        assertTrue(told.isEmpty());

        // Once disconnected, an update is ignored and the earlier session commands remain.
        controller.connected = false;
        new TaggedCallback(new SessionCommandSet(), new PlayerCommandSet(), 21).onStateChanged(controller);
        assertEquals(new SessionCommandSet("like"), controller.sessionCommands);

        HandlerThread other = new HandlerThread("app");
        other.start();
        ControllerImpl elsewhere = controller(other.getLooper());
        // A controller bound to another thread's looper rejects a call made from the test thread
        // with IllegalStateException.
        assertThrows(IllegalStateException.class, () -> new TaggedCallback(new SessionCommandSet("like"), new PlayerCommandSet(), 21).onStateChanged(elsewhere));
        other.quit();
    }

    @Test
    public void legacySessionRunsCommandsAndRemovesTheFirstQueueItemWithTheId() {
        SessionPlayer player = new SessionPlayer();
        // Two entries share the id b, so the test can show that only the first match is removed.
        player.items.addAll(Arrays.asList(new MediaEntry("a"), new MediaEntry("b"), new MediaEntry("b")));
        LegacySessionStub stub = new LegacySessionStub(new SessionHandle(player));
        RemoteControllerInfo caller = new RemoteControllerInfo("com.remote");
        // Without command 17 among the player's commands, the removal is skipped and all three
        // items stay.
        new TaggedCallback(stub, new QueueItem("b"), 23).onRemoveQueueItem2(caller);
        assertEquals(3, player.items.size());
        player.commands.add(17);
        // With the command present, an empty id and an id with no match both leave the list
        // unchanged.
        new TaggedCallback(stub, new QueueItem(""), 23).onRemoveQueueItem2(caller);
        new TaggedCallback(stub, new QueueItem("c"), 23).onRemoveQueueItem2(caller);
        assertEquals(3, player.items.size());
        // Id b removes index 1, the first b, which leaves the second b at index 1.
        new TaggedCallback(stub, new QueueItem("b"), 23).onRemoveQueueItem2(caller);
        assertEquals(2, player.items.size());
        assertEquals("b", player.items.get(1).mediaId);
        // Tag 22 runs whatever session player command it is given; here removing index 0 drops a.
        new TaggedCallback(stub, (SessionPlayerCommand) p -> p.removeMediaItem(0), 22).onRemoveQueueItem2(caller);
        assertEquals("b", player.items.get(0).mediaId);
    }

    @Test
    public void sessionStubRemapsOverridesPlaysAndSetsTheSurfaceWhileTheSessionLives() {
        SessionPlayer player = new SessionPlayer();
        SessionHandle session = new SessionHandle(player);
        SessionCore core = new SessionCore(session);
        // The stored audio group matches the stale reference's id and length. The stored text
        // group has length 1, while the resized reference has length 3.
        TrackGroupRef current = new TrackGroupRef("1:audio", 2);
        core.state.groupsById.put("1:audio", current);
        TrackGroupRef stale = new TrackGroupRef("1:audio", 2);
        TrackGroupRef resized = new TrackGroupRef("1:text", 3);
        core.state.groupsById.put("1:text", new TrackGroupRef("1:text", 1));
        // Tag 24 applies the selection parameters to the player with each override's group looked
        // up in the core's groups by id.
        new TaggedCallback(core, new TrackSelectionParams(Map.of(stale, new TrackOverride(stale, Arrays.asList(1)),
                resized, new TrackOverride(resized, Arrays.asList(2)))), 24).accept(player);
        List<TrackGroupRef> groups = new ArrayList<>();
        player.trackSelectionParameters.overrides.valuesView().unmodifiableIterator().forEachRemaining(o -> groups.add(o.group));
        // The stale audio key comes back as the stored current instance. The text override keeps
        // the resized reference rather than the stored length-1 group, and both overrides survive.
        assertTrue(groups.contains(current) && groups.contains(resized) && groups.size() == 2);

        RemoteControllerInfo caller = new RemoteControllerInfo("com.remote");
        // Tag 25 while the session lives records the caller as a play request; the identical call
        // after release adds nothing, so the list ends with one entry.
        new TaggedCallback(core, caller, 25).accept(null);
        Surface surface = new Surface(new SurfaceTexture(2));
        // Tag 26 wraps the surface in a video output and sets that same output on both the player
        // and the core.
        new TaggedCallback(core, surface, 26).accept(player);
        assertSame(surface, player.videoOutput.surface);
        assertSame(player.videoOutput, core.videoSurface);
        // A null surface clears the output on both the player and the core.
        new TaggedCallback(core, null, 26).accept(player);
        assertNull(player.videoOutput);
        assertNull(core.videoSurface);
        session.released = true;
        new TaggedCallback(core, caller, 25).accept(null);
        assertEquals(Arrays.asList(caller), session.playRequests);
    }

    @Test
    public void mediaItemRequestsReachThePlayerUntilTheSessionIsReleased() throws Exception {
        SessionHandle session = new SessionHandle(new SessionPlayer());
        RemoteControllerInfo caller = new RemoteControllerInfo("com.remote");
        List<Object> handed = new ArrayList<>();
        // The resolver completes at once with text that carries the sequence number, so each
        // delivered value shows which request produced it.
        SourceChainStep resolve = (s, c, seq) -> com.google.common.util.concurrent.Futures.immediateFuture("items " + seq);
        // Tag 27 hands the resolved items to an item-list callback, and tag 28 hands them to an
        // item callback; each returns a future of a SessionOutcome.
        ListenableFuture<?> list = (ListenableFuture<?>) new TaggedCallback(resolve, (ItemListCallback) (p, items) -> handed.add(items), 27).chainSource(session, caller, 4);
        ListenableFuture<?> start = (ListenableFuture<?>) new TaggedCallback(resolve, (ItemCallback) (p, items) -> handed.add("start " + items), 28).chainSource(session, caller, 5);
        // Both outcomes carry result code 0 once the callbacks have received items 4 and items 5.
        assertEquals(0, ((SessionOutcome) list.get()).resultCode);
        assertEquals(0, ((SessionOutcome) start.get()).resultCode);
        assertEquals(Arrays.asList("items 4", "start items 5"), handed);
        // After release, tags 27 and 28 both return result code -100 and never reach their
        // callback, which is null here.
        session.released = true;
        assertEquals(-100, ((SessionOutcome) ((ListenableFuture<?>) new TaggedCallback(resolve, null, 27).chainSource(session, caller, 6)).get()).resultCode);
        assertEquals(-100, ((SessionOutcome) ((ListenableFuture<?>) new TaggedCallback(resolve, null, 28).chainSource(session, caller, 7)).get()).resultCode);
    }
}
