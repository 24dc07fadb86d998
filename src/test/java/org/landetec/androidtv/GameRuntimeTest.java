/*
 * Drives the emulator bridge through MainActivity's native game control and event channels and
 * checks its replies, its events, and how the activity lifecycle stops it. Tests load a demo core
 * and content from test resources, start it, and then pause, destroy or shut the core down before
 * reading the bridge's state and the events Dart received.
 */
package org.landetec.androidtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GameRuntimeTest {
    private static final String CONTROL = "landetec/native_game_control";
    private static final String EVENTS = "landetec/native_game_events";
    private static final String GAME = "src/test/resources/game/";

    private final List<String> lines = new ArrayList<>();
    private final DartSide dart = new DartSide(lines::add);

    /**
     * Keys and values alternate, so args("a", 1, "b", 2) gives {a=1, b=2}; an odd count throws on
     * the missing value.
     */
    private static Map<String, Object> args(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
        return map;
    }

    /**
     * Loads the demo core with the named content file, whose path goes under the empty key as
     * given.
     */
    private DartSide.Reply load(String content) {
        return dart.call(CONTROL, "load", args("core", "demo", "corePath", GAME + "core.txt", "", GAME + content,
                "systemDir", "target", "saveDir", "target", "gameId", "Demo"));
    }

    @Test
    public void callsFilePlaysAGame() throws Exception {
        for (String line : Files.readAllLines(Paths.get(GAME + "game.calls"))) dart.play(line);
        String out = String.join("\n", lines);
        // The file's first two loads fail, first with an empty code and then with load_failed,
        // before a load succeeds with the texture and timing values. Start then emits the geometry
        // before the core's first message.
        assertTrue(out.contains("reply load error \"\" null null\nreply load error \"load_failed\" null null\n"
                + "reply load success {\"textureId\":1,\"width\":256,\"height\":224,\"aspect\":1.25,\"fps\":60.0,\"sampleRate\":32000.0}\n"
                + "reply start success null\n"
                + "event " + EVENTS + " {\"event\":\"videoGeometry\",\"width\":256,\"height\":224,\"aspect\":1.25}\n"
                + "event " + EVENTS + " {\"event\":\"coreMessage\",\"message\":\"Demo core started\"}\n"));
        assertTrue(out.contains("reply getCurrentOptions success {\"demo_region\":\"pal\",\"demo_frameskip\":\"2\"}"));
        assertTrue(out.contains("reply setControllerType error \"invalid_controller_type\" \"Controller port must be between 0 and 3.\" null"));
        assertTrue(out.contains("reply loadState success true"));
        assertTrue(out.endsWith("reply stop success null\nreply restart error \"restart_unavailable\" \"The emulator is not running.\" null\nreply saveState success null"));
    }

    @Test
    public void activityLifecycleDrivesTheBridge() {
        LibretroBridge bridge = dart.activity.libretroBridge;
        load("content.txt");
        dart.call(CONTROL, "start", null);
        // A pause followed by resume leaves the bridge running; only the full pause, stop and
        // destroy sequence deactivates it.
        dart.controller.pause().resume();
        assertTrue(bridge.isActive());
        dart.controller.pause().stop().destroy();
        assertFalse(bridge.isActive());
        // With the bridge stopped, saveState still replies, with a null value.
        assertNull(dart.call(CONTROL, "saveState", null).value);
    }

    @Test
    public void coreShutdownStopsTheBridgeAndReportsTheLastCoreMessage() {
        LibretroBridge bridge = dart.activity.libretroBridge;
        // Listening first gives the bridge an event sink, so the shutdown event below has
        // somewhere to go.
        dart.call(EVENTS, "listen", null);
        load("content.txt");
        dart.call(CONTROL, "start", null);
        bridge.onCoreShutdown();
        // The shutdown's effects are posted to the main looper, so they happen only once it runs.
        ShadowLooper.idleMainLooper();
        assertFalse(bridge.isActive());
        // The error event reuses the last message the core sent, here the one sent at start.
        assertEquals(args("event", "error", "message", "Demo core started"), dart.events.get(dart.events.size() - 1));

        // Cancelling the stream drops the bridge's sink.
        dart.call(EVENTS, "cancel", null);
        assertNull(bridge.eventSink);
    }
}
