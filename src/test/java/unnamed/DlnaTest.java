/*
 * Covers DLNA control in two parts. The first checks channel calls made with no session or with an
 * unknown renderer. The second checks the static parsers for SSDP answers, UPnP device
 * descriptions and SOAP replies, plus seek-time formatting and play metadata. The first test
 * starts a local renderer and points discovery at it through the dlna.ssdp system property.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.landetec.androidtv.DartSide;
import org.landetec.androidtv.MainActivity;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DlnaTest {
    @Test
    public void transportWithoutSessionAndUnknownRendererAreErrors() throws IOException {
        UpnpRendererDevice renderer = new UpnpRendererDevice("Den TV", "127.0.0.1:0");
        // The controller searches the address given in dlna.ssdp, here the local renderer's.
        System.setProperty("dlna.ssdp", renderer.ssdpAddress());
        List<String> lines = new ArrayList<>();
        try {
            DartSide dart = new DartSide(lines::add);
            dart.call(MainActivity.DLNA_EVENTS, "listen", null);
            // Transport commands need a session; none has been started, so pause is refused with
            // an error code.
            assertEquals("NO_DLNA_SESSION", dart.call(MainActivity.CHANNELS[2], "pauseDlna", null).code);
            // The renderer that answers the search is not the one asked for.
            assertEquals("NOT_FOUND", dart.call(MainActivity.CHANNELS[2], "playToDlnaDevice",
                    Map.of("targetId", "uuid:none", "streamUrl", "http://media.local/a.mkv")).code);
        } finally {
            // Runs even when an assertion fails, so the renderer is closed and the property does
            // not leak into other tests.
            renderer.close();
            System.clearProperty("dlna.ssdp");
        }
        // The failed lookup also emits an error event, which is the second-to-last line.
        assertEquals("event " + MainActivity.DLNA_EVENTS + " {\"state\":\"error\",\"deviceName\":null,\"message\":\"DLNA device not found\"}",
                lines.get(lines.size() - 2));
    }

    @Test
    public void ssdpAnswersDescriptionsAndSoapAnswersAreRead() throws IOException {
        // Header names match regardless of case and are stored upper-case, so "location" is read
        // as LOCATION.
        assertEquals("http://10.0.0.5:8080/desc.xml", DlnaController.parseSsdp(
                "HTTP/1.1 200 OK\r\nlocation: http://10.0.0.5:8080/desc.xml\r\nST: x\r\n\r\n").get("LOCATION"));
        // Only an HTTP 200 answer is parsed; a NOTIFY message gives an empty map.
        assertTrue(DlnaController.parseSsdp("NOTIFY * HTTP/1.1\r\nLOCATION: http://a/\r\n").isEmpty());

        // The first %s is an optional URLBase element, the second the device type.
        String device = "<root xmlns=\"urn:schemas-upnp-org:device-1-0\">%s<device><deviceType>urn:schemas-upnp-org:device:%s:1</deviceType>"
                + "<friendlyName>Hall</friendlyName><UDN>uuid:1</UDN><serviceList><service><serviceType>"
                + "urn:schemas-upnp-org:service:AVTransport:1</serviceType><controlURL>/ctl/av</controlURL></service><service><serviceType>"
                + "urn:schemas-upnp-org:service:RenderingControl:1</serviceType><controlURL>rc</controlURL></service></serviceList></device></root>";
        DlnaController.Renderer hall = DlnaController.parseDescription(bytes(String.format(device, "", "MediaRenderer")), "http://h:1/base/d.xml");
        assertEquals("uuid:1 Hall http://h:1/ctl/av http://h:1/base/rc", hall.id + " " + hall.name + " " + hall.avTransportUrl + " " + hall.renderingControlUrl);
        // A URLBase replaces the description URL as the base for both URLs.
        hall = DlnaController.parseDescription(bytes(String.format(device, "<URLBase>http://other:2/x/</URLBase>", "MediaRenderer")), "http://h:1/d.xml");
        assertEquals("http://other:2/ctl/av http://other:2/x/rc", hall.avTransportUrl + " " + hall.renderingControlUrl);
        // A device that is not a MediaRenderer yields null.
        assertNull(DlnaController.parseDescription(bytes(String.format(device, "", "MediaServer")), "http://h:1/d.xml"));

        // With status 200, the children of the response element become the map, here
        // CurrentVolume=7.
        assertEquals("{CurrentVolume=7}", DlnaController.parseSoapAnswer(200, bytes("<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<s:Body><u:GetVolumeResponse xmlns:u=\"urn:x\"><CurrentVolume>7</CurrentVolume></u:GetVolumeResponse></s:Body></s:Envelope>"),
                "GetVolume").toString());
        try {
            // A status of 500 fails with an IOException naming the action and the HTTP code.
            DlnaController.parseSoapAnswer(500, new byte[0], "Play");
            fail();
        } catch (IOException e) {
            assertEquals("Play failed: HTTP 500", e.getMessage());
        }
        // Times are in 100 ns ticks. 3,600,000,000,000 ticks is 360,000 s, shown as 100 hours with
        // no wrap at 24. 37,239,000,000 ticks is 3723.9 s, shown as 1:02:03 with the fraction
        // dropped and the hours unpadded.
        assertEquals("100:00:00 1:02:03", SeekTask.time(3_600_000_000_000L) + " " + SeekTask.time(37_239_000_000L));
        // The ampersands in both the title and the URL are escaped as &amp; in the XML metadata.
        assertTrue(DlnaPlayTask.metadata("Tom & Jerry", "http://a/b?x=1&y=2").contains("<dc:title>Tom &amp; Jerry</dc:title><upnp:class>"
                + "object.item.videoItem</upnp:class><res protocolInfo=\"http-get:*:*:*\">http://a/b?x=1&amp;y=2</res>"));
    }

    /**
     * The parsers take raw bytes, so XML text is encoded as UTF-8 first.
     */
    private static byte[] bytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
