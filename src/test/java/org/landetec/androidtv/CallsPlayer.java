package org.landetec.androidtv;

import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.UpnpRendererDevice;

/**
 * The README's start command: plays the calls file named by -Dcalls against MainActivity, one call
 * a line, printing each reply and every event. Not part of the test run (surefire runs it only by name).
 */
@RunWith(RobolectricTestRunner.class)
public class CallsPlayer {
    @Test
    public void play() throws Exception {
        // The DLNA renderer stand-in, when asked for (-Ddlna.renderer=<name>), answers M-SEARCH on -Ddlna.ssdp (by
        // default a free local port); without it, searches go to 127.0.0.1:1900, never to the multicast group.
        String rendererName = System.getProperty("dlna.renderer");
        UpnpRendererDevice renderer = rendererName == null ? null : new UpnpRendererDevice(rendererName, System.getProperty("dlna.ssdp", "127.0.0.1:0"));
        System.setProperty("dlna.ssdp", renderer != null ? renderer.ssdpAddress() : System.getProperty("dlna.ssdp", "127.0.0.1:1900"));
        DartSide dart = new DartSide(System.out::println);
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            dart.play(line);
        }
        dart.controller.pause().stop().destroy();
        if (renderer != null) renderer.close();
    }
}
