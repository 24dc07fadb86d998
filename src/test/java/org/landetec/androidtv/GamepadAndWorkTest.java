/*
 * Plays Dart calls and host lines through one DartSide and checks the gamepad and background-work
 * replies and events it prints. Host lines starting with ! attach pads, press keys or run due
 * work, and their results print as host lines among Dart's replies and events, so each test reads
 * the whole sequence as text. Assignments, mappings and the overlay are set through the gamepad
 * channel before keys are pressed, and auto-download state is read back with refreshStatus after
 * each background run.
 */
package org.landetec.androidtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The gamepad (channel 4) and auto-download (channel 3) jobs, through MainActivity and the host's input. */
@RunWith(RobolectricTestRunner.class)
public class GamepadAndWorkTest {
    private static final String EVENTS = "event landetec/native_game_events ";
    /**
     * A ready-made load call in the calls-file form, so a test can load the demo game partway
     * through a sequence.
     */
    private static final String LOAD = "landetec/native_game_control load {\"core\": \"demo\", \"corePath\": "
            + "\"src/test/resources/game/core.txt\", \"\": \"src/test/resources/game/content.txt\", \"systemDir\": \"target\", \"saveDir\": \"target\", \"gameId\": \"Demo\"}";

    private final List<String> lines = new ArrayList<>();
    private final DartSide dart = new DartSide(lines::add);

    /**
     * Clears the output first, so the returned text holds only what these calls printed.
     */
    private String play(String... calls) throws Exception {
        lines.clear();
        for (String call : calls) dart.play(call);
        return String.join("\n", lines);
    }

    /**
     * Builds a host line that attaches a pad; with no vendor or product id given, the host sets
     * both to 0.
     */
    private static String pad(int id, String descriptor) {
        return "!attachGamepad {\"id\": " + id + ", \"name\": \"Pad\", \"descriptor\": \"" + descriptor + "\"}";
    }

    /**
     * Builds a host line for a press or release; the host prints whether the activity consumed it.
     */
    private static String key(int id, int keyCode, boolean pressed) {
        return "!key {\"id\": " + id + ", \"keyCode\": " + keyCode + ", \"pressed\": " + pressed + "}";
    }

    @Test
    public void callsFileDrivesGamepadAndAutoDownload() throws Exception {
        String out = play(Files.readAllLines(Paths.get("src/test/resources/channels/gamepad-and-work.calls")).toArray(new String[0]));
        // The device list reports the pad's descriptor as its connection id.
        assertTrue(out.contains("reply getNativeGamepadDevices success [{\"connectionId\":\"pad-1\",\"descriptor\":\"pad-1\",\"name\":\"Demo Pad\","
                + "\"vendorId\":1118,\"productId\":736,\"deviceId\":7}]"));
        assertTrue(out.contains("event landetec/gamepad_events {\"event\":\"navigate\",\"deviceId\":7,\"dx\":1,\"dy\":0}"));
        assertTrue(out.contains(EVENTS + "{\"event\":\"mappingCaptured\",\"connectionId\":\"pad-1\",\"keyCode\":99}"));
        // Player 2's port is 1; the captured button plays START (3) as mapped, the snapped stick LEFT (6).
        assertTrue(out.contains(EVENTS + "{\"event\":\"button\",\"index\":3,\"pressed\":true,\"port\":1}"));
        // The stick's button and the menu press both arrive on player 2's port.
        assertTrue(out.contains(EVENTS + "{\"event\":\"button\",\"index\":6,\"pressed\":true,\"port\":1}"));
        assertTrue(out.contains(EVENTS + "{\"event\":\"menuPressed\",\"port\":1}"));
        assertTrue(out.contains("reply getBudget success 60\nreply backgroundComplete success null\nreply refreshStatus success \"succeeded\""));
        // Near the end, runDueWork finds no enqueued work, and the remaining methods are not
        // implemented on their channels.
        assertTrue(out.endsWith("reply refreshStatus success \"blocked\"\nreply configure success null\nhost runDueWork 0\n"
                + "reply refresh notImplemented\nreply getVersion notImplemented\nreply anything notImplemented"));
    }

    @Test
    public void assignmentsGivePortsAndALockedLineupKeepsOnlyAssignedPlayers() throws Exception {
        // Player slots 1 and 3 both name pad-2, and pad-1 has no slot.
        play(pad(7, "pad-1"), pad(8, "pad-2"), "landetec/gamepad getNativeGamepadDevices",
                "landetec/gamepad setControllerAssignments {\"assignments\": \"{\\\"players\\\": {\\\"3\\\": \\\"pad-2\\\", \\\"1\\\": \\\"pad-2\\\"}}\"}");
        // pad-2 keeps its lowest slot (player 1); pad-1 takes the next free port.
        assertEquals("pad-2", dart.activity.controllerManager.ports.get(0).connectionId);
        assertEquals("pad-1", dart.activity.controllerManager.ports.get(1).connectionId);

        // Assigning only player 2 locks the lineup to pad-1; with the overlay open, pad-2 and then
        // pad-1 each press key 96.
        String out = play("landetec/native_game_events listen", LOAD, "landetec/gamepad setEmulatorControlsActive {\"active\": true}",
                "landetec/gamepad setControllerAssignments {\"assignments\": \"{\\\"players\\\": {\\\"2\\\": \\\"pad-1\\\"}}\"}",
                "landetec/gamepad setOverlayOpen {\"open\": true}", key(8, 96, true), key(7, 96, true));
        // Only one controller is counted, and it is not limited to navigation.
        assertTrue(out.contains(EVENTS + "{\"event\":\"controllersChanged\",\"count\":1,\"navigationOnly\":false}"));
        // pad-2, now unassigned, sends no button and its key is not consumed, while pad-1 plays on
        // port 1, player 2's port.
        assertTrue(out.endsWith("host key false\n" + EVENTS + "{\"event\":\"button\",\"index\":0,\"pressed\":true,\"port\":1}\nhost key true"));

        // With no assignments argument the lineup empties: the count drops to 0, input falls back
        // to navigation only, and pad-1's release is not consumed.
        out = play("landetec/gamepad setControllerAssignments", key(7, 96, false));
        assertTrue(out.contains(EVENTS + "{\"event\":\"controllersChanged\",\"count\":0,\"navigationOnly\":true}"));
        assertTrue(out.endsWith("host key false"));
    }

    @Test
    public void newMappingsReachPortsAlreadyHeld() throws Exception {
        // The first press of key 99 plays the pad's default button. The mapping then changes it
        // while the pad keeps the port it already holds.
        String out = play("landetec/native_game_events listen", pad(7, "pad-1"), "landetec/gamepad getNativeGamepadDevices",
                "landetec/gamepad setEmulatorControlsActive {\"active\": true}", "landetec/gamepad setOverlayOpen {\"open\": true}",
                key(7, 99, true), key(7, 99, false),
                "landetec/gamepad setControllerMapping {\"mapping\": \"{\\\"pad-1\\\": {\\\"99\\\": 3, \\\"100\\\": 20}}\"}",
                key(7, 99, true), key(7, 100, true));
        // Before the mapping, key 99 plays button 1 on port 0.
        assertTrue(out.contains("{\"event\":\"button\",\"index\":1,\"pressed\":true,\"port\":0}\nhost key true"));
        // After it, key 99 plays 3 as mapped and key 100 plays 9, with no reattach in between.
        assertTrue(out.contains("{\"event\":\"button\",\"index\":3,\"pressed\":true,\"port\":0}\nhost key true\n"
                + EVENTS + "{\"event\":\"button\",\"index\":9,\"pressed\":true,\"port\":0}"));
    }

    @Test
    public void gamepadEventsReachDartOnlyWhileActiveOncePerPressAndCoalesced() throws Exception {
        // While input is not active, the key reaches no listener and is not consumed.
        assertTrue(play("landetec/gamepad_events listen", pad(7, "pad-1"), key(7, 96, true)).endsWith("host key false"));
        String out = play("landetec/gamepad setActive {\"active\": true}", key(7, 96, true), key(7, 96, true));
        // A second down of the held key sends nothing. Splitting on the marker gives one more
        // piece than there are key events, so a single event yields two pieces.
        assertEquals(1, out.split("\"event\":\"key\"").length - 1);

        play("landetec/gamepad setNavigationEnabled {\"enabled\": true}");
        // Marks where the navigation events start in the list of events Dart received.
        int before = dart.events.size();
        dart.activity.gamepadInput.onMotion(motion(7, -1f, 0f));
        // Two pushes made before the looper runs are coalesced, so only the later one, down, is
        // sent.
        dart.activity.gamepadInput.onMotion(motion(7, 0f, 1f));
        ShadowLooper.idleMainLooper();
        assertEquals("[{event=navigate, deviceId=7, dx=0, dy=1}]", dart.events.subList(before, dart.events.size()).toString());
        dart.activity.gamepadInput.onMotion(motion(7, 1f, 0f));
        // A push made just before deactivation adds no event, and deactivation also releases the
        // key held since the presses above.
        play("landetec/gamepad setActive {\"active\": false}");
        assertEquals(before + 1, dart.events.size());
        assertTrue(dart.activity.gamepadInput.heldKeys.isEmpty());
    }

    /**
     * Builds a joystick move with X and Y set for the given device, timed at zero.
     */
    private static android.view.MotionEvent motion(int id, float x, float y) {
        android.view.MotionEvent.PointerCoords coords = new android.view.MotionEvent.PointerCoords();
        coords.setAxisValue(android.view.MotionEvent.AXIS_X, x);
        coords.setAxisValue(android.view.MotionEvent.AXIS_Y, y);
        android.view.MotionEvent.PointerProperties properties = new android.view.MotionEvent.PointerProperties();
        return android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_MOVE, 1,
                new android.view.MotionEvent.PointerProperties[] {properties}, new android.view.MotionEvent.PointerCoords[] {coords},
                0, 0, 1f, 1f, id, 0, android.view.InputDevice.SOURCE_JOYSTICK, 0);
    }

    @Test
    public void aFailedRunRetriesAndAPermanentFailureBlocksAutoDownload() throws Exception {
        // A failed run asks for a retry. The next due run finds one enqueued job and reports
        // running, and a permanent failure blocks auto-download.
        String out = play("landetec/auto_download configure {\"enabled\": true}", "!runDueWork",
                "landetec/background_work backgroundComplete {\"ok\": false}", "landetec/auto_download refreshStatus",
                "!runDueWork", "landetec/auto_download refreshStatus",
                "landetec/background_work backgroundComplete {\"ok\": false, \"permanent\": true}", "landetec/auto_download refreshStatus");
        assertTrue(out.contains("reply refreshStatus success \"retrying\"\nhost runDueWork 1\nreply refreshStatus success \"running\""));
        assertTrue(out.endsWith("reply refreshStatus success \"blocked\""));

        // A blocked run ends at once: no background engine answers Dart; configure then cancels the work.
        out = play("!runDueWork", "landetec/background_work getBudget", "landetec/auto_download configure {\"enabled\": true}",
                "!runDueWork", "landetec/auto_download refreshStatus");
        // Enabling again does not lift the block: the work is gone and the status stays blocked.
        assertEquals("host runDueWork 1\nreply getBudget notImplemented\nreply configure success null\n"
                + "host runDueWork 0\nreply refreshStatus success \"blocked\"", out);
    }
}
