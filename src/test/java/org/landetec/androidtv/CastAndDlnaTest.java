/*
 * Drives the cast-dlna calls file through DartSide, with two Cast receivers set by a system
 * property and a local UPnP renderer answering SSDP. It collects every reply and event line, then
 * checks the joined output for expected substrings and checks that it ends with four exact
 * replies.
 */
package org.landetec.androidtv;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.UpnpRendererDevice;

/** The Google Cast (channel 1) and DLNA (channel 2) jobs, through MainActivity, set up as the start command does. */
@RunWith(RobolectricTestRunner.class)
public class CastAndDlnaTest {
    @Test
    public void callsFileDrivesCastAndDlna() throws Exception {
        // Receivers are given as id=title pairs separated by semicolons. The discovery reply must
        // return them in this order, each with the subtitle Google Cast.
        System.setProperty("cast.receivers", "tv-1=Living Room;tv-2=Kitchen");
        // Port 0 lets the renderer bind a free local port. ssdpAddress then reports the real
        // address, and dlna.ssdp passes it on so that discovery reaches this renderer.
        UpnpRendererDevice renderer = new UpnpRendererDevice("Den TV", "127.0.0.1:0");
        System.setProperty("dlna.ssdp", renderer.ssdpAddress());
        List<String> lines = new ArrayList<>();
        // The finally block closes the renderer and clears both properties even when a call
        // throws, so later code in the same JVM sees neither property.
        try {
            DartSide dart = new DartSide(lines::add);
            for (String line : Files.readAllLines(Paths.get("src/test/resources/channels/cast-dlna.calls"))) dart.play(line);
        } finally {
            renderer.close();
            System.clearProperty("cast.receivers");
            System.clearProperty("dlna.ssdp");
        }
        // The lines are joined with newlines so that an assertion can require adjacent lines, for
        // example the connected event directly before the reply to startGoogleCastSession.
        String out = String.join("\n", lines);
        assertTrue(out.contains("reply discoverGoogleCastTargets success [{\"id\":\"tv-1\",\"title\":\"Living Room\",\"subtitle\":\"Google Cast\"},"
                + "{\"id\":\"tv-2\",\"title\":\"Kitchen\",\"subtitle\":\"Google Cast\"}]"));
        assertTrue(out.contains("event landetec/cast_events {\"state\":\"connected\",\"deviceName\":\"Kitchen\",\"message\":null}\n"
                + "reply startGoogleCastSession success null"));
        assertTrue(out.contains("reply getGoogleCastVolume success 0.4"));
        // An error reply prints its code and message as JSON strings, followed by the details,
        // here null.
        assertTrue(out.contains("reply seekGoogleCast error \"BAD_ARGS\" \"Missing or invalid positionTicks\" null"));
        // The id is taken from renderer.udn rather than written out, and the match stops after the
        // title.
        assertTrue(out.contains("reply discoverDlnaTargets success [{\"id\":\"" + renderer.udn + "\",\"title\":\"Den TV\""));
        assertTrue(out.contains("event landetec/dlna_events {\"state\":\"connected\",\"deviceName\":\"Den TV\",\"message\":null}\n"
                + "reply playToDlnaDevice success null\nreply setDlnaVolume success null\nreply getDlnaVolume success 0.8\n"));
        // endsWith fixes the last four replies, including both failures: missing arguments, and
        // the renderer's UPnP 402 answer to setDlnaVolume.
        assertTrue(out.endsWith("reply playDlna success null\nreply stopDlna success null\n"
                + "reply playToDlnaDevice error \"BAD_ARGS\" \"Missing targetId or streamUrl\" null\n"
                + "reply setDlnaVolume error \"DLNA_ERROR\" \"UPnP error 402: Invalid Args\" null"));
    }
}
