package org.landetec.androidtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerViewTest {
    private final List<String> lines = new ArrayList<>();
    private final DartSide dart = new DartSide(lines::add);

    @Test
    public void theCallsFilePlaysTheToneInAViewFromTheStartAndAMissingFileEndsInTheErrorEvent() throws Exception {
        List<Map<?, ?>> states = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get("src/test/resources/player/player.calls"))) {
            dart.play(line);
            if (line.endsWith("seek {\"positionMs\": 1200}")) {
                for (Object event : dart.events) if ("state".equals(((Map<?, ?>) event).get("event"))) states.add((Map<?, ?>) event);
            }
        }
        String out = String.join("\n", lines);
        // The file's one audio track and 2 s duration reach Dart, and playback moved the position.
        assertTrue(out.contains("{\"event\":\"tracksChanged\",\"videoTrackCount\":0,\"audioTrackCount\":1,\"textTrackCount\":0,"));
        assertTrue(states.stream().anyMatch(s -> Long.valueOf(2000).equals(((Number) s.get("durationMs")).longValue())));
        assertTrue(states.stream().anyMatch(s -> ((Number) s.get("positionMs")).longValue() > 0));
        assertTrue(out.contains("{\"event\":\"subtitleSelection\",\"trackId\":1,\"how\":\"external\",\"selected\":true,\"externalCount\":1,"));
        // The ASS file joins as a second external text track and is selected in the libass mode.
        assertTrue(out.contains("{\"event\":\"subtitleSelection\",\"trackId\":2,\"how\":\"external\",\"selected\":true,\"externalCount\":2,\"textTrackCount\":2}"));
        // setSource without a url answers and keeps the item that plays.
        String[] replies = out.split("\nreply getState success ");
        assertEquals(3, replies.length);
        assertTrue(replies[2].startsWith("{\"positionMs\":1200,\"durationMs\":2000,"));
        assertTrue(replies[2].contains("\"playbackSpeed\":1.5,") && replies[2].contains("\"repeatMode\":\"one\",\"skipSilenceEnabled\":true,\"audioDelayMs\":120,\"subtitleDelayMs\":250,"));
        // The MP4 lists its audio and video tracks, and its video's 25 frames a second reach Dart.
        assertTrue(out.contains("{\"event\":\"tracksChanged\",\"videoTrackCount\":1,\"audioTrackCount\":1,\"textTrackCount\":0,"));
        assertTrue(out.contains("{\"event\":\"frameRate\",\"detectedFrameRate\":25.0,"));
        assertTrue(out.contains("{\"event\":\"error\",\"message\":\"Source error\",\"errorCodeName\":\"ERROR_CODE_IO_FILE_NOT_FOUND\","));
        assertTrue(out.endsWith("reply dispose success null"));
    }
}
