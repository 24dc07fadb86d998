package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.landetec.androidtv.DartSide;
import org.landetec.androidtv.MainActivity;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DlnaTest {
    private final UpnpRendererDevice renderer;
    private final List<String> lines = new ArrayList<>();
    private final DlnaController dlna;

    public DlnaTest() throws IOException {
        renderer = new UpnpRendererDevice("Den TV", "127.0.0.1:0");
        System.setProperty("dlna.ssdp", renderer.ssdpAddress());
        DartSide dart = new DartSide(lines::add);
        dart.call(MainActivity.DLNA_EVENTS, "listen", null);
        dlna = dart.activity.dlnaController;
    }

    @After
    public void close() {
        renderer.close();
        System.clearProperty("dlna.ssdp");
    }

    /** A reply: the value, or the error's code and message. */
    static final class Answer implements MethodResult {
        Object value;
        String code;
        String message;

        @Override
        public void success(Object result) {
            value = result;
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            code = errorCode;
            message = errorMessage;
        }

        @Override
        public void notImplemented() {
            code = "notImplemented";
        }
    }

    private static Answer run(java.util.function.Function<Answer, Runnable> task) {
        Answer answer = new Answer();
        task.apply(answer).run();
        ShadowLooper.idleMainLooper();
        return answer;
    }

    @Test
    public void findsPlaysAndControlsTheRenderer() {
        assertEquals("[{id=" + renderer.udn + ", title=Den TV, subtitle=Renderer stand-in}]",
                run(answer -> new DlnaDiscoveryTask(dlna, answer, 0)).value.toString());

        // 1 h 2 min 3.9 s in 100 ns ticks
        Answer played = run(answer -> new DlnaPlayTask(renderer.udn, dlna, 37_239_000_000L, "http://media.local/a.mkv?x=1&y=2",
                "Tom & Jerry", answer));
        assertNull(played.code);
        assertEquals("PLAYING", renderer.transportState);
        assertEquals("http://media.local/a.mkv?x=1&y=2", renderer.uri);
        assertTrue(renderer.uriMetadata.contains("<dc:title>Tom &amp; Jerry</dc:title>"));
        assertEquals("1:02:03", renderer.position);
        assertEquals("event " + MainActivity.DLNA_EVENTS + " {\"state\":\"connected\",\"deviceName\":\"Den TV\",\"message\":null}",
                lines.get(lines.size() - 1));

        assertEquals(0.5, run(answer -> new QueryTask(dlna, dlna.renderingControlUrl, answer, 4)).value);
        run(answer -> new DelayedTask(4, 0.3, dlna, answer, dlna.renderingControlUrl));
        assertEquals(30, renderer.volume);
        run(answer -> new DlnaTransportTask(dlna, answer, 1));
        assertEquals("PAUSED_PLAYBACK", renderer.transportState);
        run(answer -> new SeekTask(dlna, 50_000_000L, answer, 1));
        assertEquals("0:00:05", renderer.position);
        run(answer -> new DlnaTransportTask(dlna, answer, 2));
        assertEquals("PLAYING", renderer.transportState);
        run(answer -> new DlnaTransportTask(dlna, answer, 0));
        assertEquals("STOPPED", renderer.transportState);
    }

    @Test
    public void refusalsAndMissingRenderersAreErrors() {
        Answer noSession = new Answer();
        dlna.withSession(noSession, new DlnaTransportTask(dlna, noSession, 1));
        assertEquals("NO_DLNA_SESSION", noSession.code);

        assertEquals("NOT_FOUND", run(answer -> new DlnaPlayTask("uuid:none", dlna, null, "http://media.local/a.mkv", "A", answer)).code);
        assertTrue(lines.get(lines.size() - 1).endsWith("{\"state\":\"error\",\"deviceName\":null,\"message\":\"DLNA device not found\"}"));

        run(answer -> new DlnaPlayTask(renderer.udn, dlna, null, "http://media.local/a.mkv", "A", answer));
        Answer tooLoud = run(answer -> new DelayedTask(4, 1.5, dlna, answer, dlna.renderingControlUrl));
        assertEquals("DLNA_ERROR", tooLoud.code);
        assertEquals("UPnP error 402: Invalid Args", tooLoud.message);
        assertEquals(50, renderer.volume);
        run(answer -> new DlnaTransportTask(dlna, answer, 1));
        assertEquals("UPnP error 701: Transition not available", run(answer -> new DlnaTransportTask(dlna, answer, 1)).message);
    }

    @Test
    public void ssdpAnswersDescriptionsAndSoapAnswersAreRead() throws IOException {
        assertEquals("http://10.0.0.5:8080/desc.xml", DlnaController.parseSsdp(
                "HTTP/1.1 200 OK\r\nlocation: http://10.0.0.5:8080/desc.xml\r\nST: x\r\n\r\n").get("LOCATION"));
        assertTrue(DlnaController.parseSsdp("NOTIFY * HTTP/1.1\r\nLOCATION: http://a/\r\n").isEmpty());

        String device = "<root xmlns=\"urn:schemas-upnp-org:device-1-0\">%s<device><deviceType>urn:schemas-upnp-org:device:%s:1</deviceType>"
                + "<friendlyName>Hall</friendlyName><UDN>uuid:1</UDN><serviceList><service><serviceType>"
                + "urn:schemas-upnp-org:service:AVTransport:1</serviceType><controlURL>/ctl/av</controlURL></service><service><serviceType>"
                + "urn:schemas-upnp-org:service:RenderingControl:1</serviceType><controlURL>rc</controlURL></service></serviceList></device></root>";
        DlnaController.Renderer hall = DlnaController.parseDescription(bytes(String.format(device, "", "MediaRenderer")), "http://h:1/base/d.xml");
        assertEquals("uuid:1 Hall http://h:1/ctl/av http://h:1/base/rc", hall.id + " " + hall.name + " " + hall.avTransportUrl + " " + hall.renderingControlUrl);
        hall = DlnaController.parseDescription(bytes(String.format(device, "<URLBase>http://other:2/x/</URLBase>", "MediaRenderer")), "http://h:1/d.xml");
        assertEquals("http://other:2/ctl/av http://other:2/x/rc", hall.avTransportUrl + " " + hall.renderingControlUrl);
        assertNull(DlnaController.parseDescription(bytes(String.format(device, "", "MediaServer")), "http://h:1/d.xml"));

        assertEquals("{CurrentVolume=7}", DlnaController.parseSoapAnswer(200, bytes("<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<s:Body><u:GetVolumeResponse xmlns:u=\"urn:x\"><CurrentVolume>7</CurrentVolume></u:GetVolumeResponse></s:Body></s:Envelope>"),
                "GetVolume").toString());
        try {
            DlnaController.parseSoapAnswer(500, new byte[0], "Play");
            fail();
        } catch (IOException e) {
            assertEquals("Play failed: HTTP 500", e.getMessage());
        }
        assertEquals("100:00:00", SeekTask.time(3_600_000_000_000L));
    }

    private static byte[] bytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
