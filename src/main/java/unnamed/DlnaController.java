/*
 * Discovers media renderers over SSDP and drives a chosen one with SOAP over HTTP. search sends
 * one M-SEARCH, splits each answer with parseSsdp, fetches the LOCATION description and turns it
 * into a Renderer with parseDescription, recording it in renderers. soap builds the envelope,
 * posts it and hands status and body to parseSoapAnswer, which returns the out arguments or
 * throws. Network work belongs on executor, while answer, fail and updateState post back to the
 * main looper; withSession runs transport tasks only once avTransportUrl is set.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The app's DLNA client. It finds media renderers with SSDP (M-SEARCH sent to the address it is
 * given), reads their device descriptions, keeps the renderer that plays (its AVTransport and
 * RenderingControl URLs) and sends SOAP actions to it. Its tasks run on {@link #executor}; replies
 * and the state events (to Dart, on the event channel MainActivity gives it) go out on the main thread.
 */
public final class DlnaController implements ChannelSink {
    /**
     * Service and device type URNs: the search target and SOAP namespaces, while parsing accepts
     * any version by prefix.
     */
    static final String MEDIA_RENDERER = "urn:schemas-upnp-org:device:MediaRenderer:1";
    static final String AV_TRANSPORT = "urn:schemas-upnp-org:service:AVTransport:1";
    static final String RENDERING_CONTROL = "urn:schemas-upnp-org:service:RenderingControl:1";
    /**
     * Search waits 1.5 s, longer than the MX of 1 s the request asks renderers to answer within.
     */
    private static final int SEARCH_WAIT_MS = 1500;

    /**
     * Cached pool of daemon threads, so blocking network calls run side by side and idle threads
     * do not keep the process alive.
     */
    public final Executor executor = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "dlna");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Volatile because these are written and read from both the executor threads and the main
     * thread.
     */
    public volatile boolean discovering;
    public volatile String renderingControlUrl;
    volatile String avTransportUrl;
    /** Renderers found so far, by id (their UDN). */
    final Map<String, Renderer> renderers = new ConcurrentHashMap<>();
    private final InetSocketAddress ssdpAddress;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private StreamSink eventSink;

    /** A renderer: its id (UDN), name, model, and the control URLs of its two services. */
    static final class Renderer {
        final String id;
        final String name;
        final String model;
        final String avTransportUrl;
        final String renderingControlUrl;

        Renderer(String id, String name, String model, String avTransportUrl, String renderingControlUrl) {
            this.id = id;
            this.name = name;
            this.model = model;
            this.avTransportUrl = avTransportUrl;
            this.renderingControlUrl = renderingControlUrl;
        }
    }

    /** A SOAP fault: the UPnP error a renderer answered. */
    static final class UpnpException extends IOException {
        final int code;

        UpnpException(int code, String description) {
            super("UPnP error " + code + ": " + description);
            this.code = code;
        }
    }

    /** @param ssdpAddress "host:port" where M-SEARCH goes */
    public DlnaController(String ssdpAddress) {
        int colon = ssdpAddress.lastIndexOf(':');
        this.ssdpAddress = new InetSocketAddress(ssdpAddress.substring(0, colon), Integer.parseInt(ssdpAddress.substring(colon + 1)));
    }

    @Override
    public void onListen(Object arguments, StreamSink sink) {
        eventSink = sink;
    }

    @Override
    public void onCancel() {
        eventSink = null;
    }

    /** Sends {"state", "deviceName", "message"} to Dart; mask bits 2 and 4 leave the last two null. */
    public static void updateState(DlnaController controller, String state, String deviceName, String message, int defaults) {
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("state", state);
        // Mask example: defaults 6 sends both as null, 2 nulls only deviceName, 0 keeps both.
        event.put("deviceName", (defaults & 2) != 0 ? null : deviceName);
        event.put("message", (defaults & 4) != 0 ? null : message);
        // The sink is checked inside the posted task because onCancel may clear it between posting
        // and running.
        controller.mainHandler.post(() -> {
            if (controller.eventSink != null) {
                controller.eventSink.success(event);
            }
        });
    }

    /** Runs a transport task once a renderer plays; without one, answers NO_DLNA_SESSION. */
    public void withSession(MethodResult result, Runnable task) {
        // Answers on the caller's thread without queueing anything when no renderer is set.
        if (avTransportUrl == null) {
            result.error("NO_DLNA_SESSION", "No active DLNA session", null);
            return;
        }
        executor.execute(task);
    }

    void answer(MethodResult result, Object value) {
        // Posting to the main looper lets executor tasks finish a MethodResult from their own
        // thread.
        mainHandler.post(() -> result.success(value));
    }

    void fail(MethodResult result, String code, String message) {
        mainHandler.post(() -> result.error(code, message, null));
    }

    /** Sends one M-SEARCH for media renderers and reads the answers that come within the wait; returns the renderers found. */
    List<Renderer> search() throws IOException {
        // Lines end in CRLF and a blank line closes the request, as HTTP-over-UDP framing
        // requires.
        String request = "M-SEARCH * HTTP/1.1\r\nHOST: " + ssdpAddress.getHostString() + ":" + ssdpAddress.getPort()
                + "\r\nMAN: \"ssdp:discover\"\r\nMX: 1\r\nST: " + MEDIA_RENDERER + "\r\n\r\n";
        byte[] bytes = request.getBytes(StandardCharsets.US_ASCII);
        List<Renderer> found = new ArrayList<>();
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.send(new DatagramPacket(bytes, bytes.length, ssdpAddress));
            // A single deadline bounds the whole wait; each pass sets the socket timeout to what
            // is left, and the loop stops before left reaches 0, since setSoTimeout(0) would block
            // without limit.
            long end = System.currentTimeMillis() + SEARCH_WAIT_MS;
            // One 2048-byte buffer is reused; packet.getLength limits decoding to the bytes of the
            // current answer.
            byte[] buffer = new byte[2048];
            for (long left = SEARCH_WAIT_MS; left > 0; left = end - System.currentTimeMillis()) {
                socket.setSoTimeout((int) left);
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                try {
                    socket.receive(packet);
                } catch (SocketTimeoutException e) {
                    // A timeout means no further answer came before the deadline, so the search is
                    // over.
                    break;
                }
                Map<String, String> headers = parseSsdp(new String(packet.getData(), 0, packet.getLength(), StandardCharsets.US_ASCII));
                String location = headers.get("LOCATION");
                // Answers that are not "200" replies parse to an empty map and are skipped here.
                if (location == null) {
                    continue;
                }
                try {
                    // Descriptions are fetched one by one inside the wait, so a slow device uses
                    // up remaining time; if the deadline passes, the loop ends at its next check.
                    Renderer renderer = parseDescription(fetch(location), location);
                    // Devices often answer several times; containsId drops repeats within this
                    // search, while renderers keeps entries from earlier searches, keyed by id.
                    if (renderer != null && !containsId(found, renderer.id)) {
                        renderers.put(renderer.id, renderer);
                        found.add(renderer);
                    }
                } catch (IOException e) {
                    Log.w("DlnaController", "Skipped the device at " + location, e);
                }
            }
        }
        return found;
    }

    private static boolean containsId(List<Renderer> list, String id) {
        for (Renderer renderer : list) {
            if (renderer.id.equals(id)) {
                return true;
            }
        }
        return false;
    }

    /** The headers of an SSDP answer ("HTTP/1.1 200 OK" first), names upper-cased; anything else gives an empty map. */
    static Map<String, String> parseSsdp(String message) {
        Map<String, String> headers = new HashMap<>();
        // Accepts both CRLF and bare LF line endings; split always yields at least one line, so
        // lines[0] exists.
        String[] lines = message.split("\r?\n");
        if (!lines[0].startsWith("HTTP/1.1 200")) {
            return headers;
        }
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            if (colon > 0) {
                // Names are upper-cased so lookups like "LOCATION" work whatever case the device
                // sends.
                headers.put(lines[i].substring(0, colon).trim().toUpperCase(Locale.ROOT), lines[i].substring(colon + 1).trim());
            }
        }
        return headers;
    }

    private static byte[] fetch(String location) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(location).openConnection();
        connection.setConnectTimeout(3000);
        connection.setReadTimeout(3000);
        try (InputStream in = connection.getInputStream()) {
            return in.readAllBytes();
        } finally {
            connection.disconnect();
        }
    }

    private static Document parse(byte[] xml) throws IOException {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Namespace awareness makes getElementsByTagNameNS("*", name) match local names
            // whatever prefix a device uses.
            factory.setNamespaceAware(true);
            return factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml));
        } catch (Exception e) {
            // Parser errors of every kind become IOException, so callers handle one exception
            // type.
            throw new IOException("Unreadable XML: " + e.getMessage(), e);
        }
    }

    /** The text of the first element with this local name under the node, or null. */
    private static String text(Node node, String name) {
        // Document and Element each declare getElementsByTagNameNS but Node does not, hence the
        // cast; the search covers every depth in document order.
        NodeList list = node instanceof Document ? ((Document) node).getElementsByTagNameNS("*", name)
                : ((Element) node).getElementsByTagNameNS("*", name);
        return list.getLength() == 0 ? null : list.item(0).getTextContent().trim();
    }

    /**
     * A device description: a media renderer with an AVTransport service, or null for any other
     * device. Control URLs are resolved against URLBase when given, else against the description's
     * own location.
     */
    static Renderer parseDescription(byte[] xml, String location) throws IOException {
        Document document = parse(xml);
        String type = text(document, "deviceType");
        // Prefix match accepts any version, such as MediaRenderer:2; other device types give null.
        if (type == null || !type.startsWith("urn:schemas-upnp-org:device:MediaRenderer:")) {
            return null;
        }
        String base = text(document, "URLBase");
        // Resolution example: a description at /dev/desc.xml with controlURL "ctl/avt" resolves to
        // /dev/ctl/avt on the same host and port, while "/avt" resolves to /avt.
        URL baseUrl = new URL(base != null && !base.isEmpty() ? base : location);
        String avTransport = null;
        String renderingControl = null;
        NodeList services = document.getElementsByTagNameNS("*", "service");
        for (int i = 0; i < services.getLength(); i++) {
            Node service = services.item(i);
            String serviceType = text(service, "serviceType");
            String controlUrl = text(service, "controlURL");
            if (serviceType == null || controlUrl == null) {
                continue;
            }
            // If several services of one type appear, as with embedded devices, the last one read
            // wins.
            if (serviceType.startsWith("urn:schemas-upnp-org:service:AVTransport:")) {
                avTransport = new URL(baseUrl, controlUrl).toString();
            } else if (serviceType.startsWith("urn:schemas-upnp-org:service:RenderingControl:")) {
                renderingControl = new URL(baseUrl, controlUrl).toString();
            }
        }
        // A renderer without RenderingControl is still accepted, with a null rendering URL;
        // without AVTransport it cannot play, so it is dropped.
        if (avTransport == null) {
            return null;
        }
        return new Renderer(text(document, "UDN"), text(document, "friendlyName"), text(document, "modelName"), avTransport, renderingControl);
    }

    /**
     * Sends one SOAP action to a control URL; the arguments are name, value pairs in order. Returns
     * the answer's out arguments; a SOAP fault throws {@link UpnpException}.
     */
    static Map<String, String> soap(String controlUrl, String service, String action, String... arguments) throws IOException {
        StringBuilder body = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">"
                + "<s:Body><u:").append(action).append(" xmlns:u=\"").append(service).append("\">");
        // Arguments must come in name, value pairs, so their count must be even; only values are
        // escaped, names go in as given.
        for (int i = 0; i < arguments.length; i += 2) {
            body.append('<').append(arguments[i]).append('>').append(escape(arguments[i + 1])).append("</").append(arguments[i]).append('>');
        }
        body.append("</u:").append(action).append("></s:Body></s:Envelope>");
        // Encoded as UTF-8 to match both the XML declaration and the Content-Type header.
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        HttpURLConnection connection = (HttpURLConnection) new URL(controlUrl).openConnection();
        connection.setConnectTimeout(3000);
        connection.setReadTimeout(5000);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"");
        // Header value is quoted "service#action", such as the RenderingControl URN followed by
        // #SetVolume.
        connection.setRequestProperty("SOAPACTION", "\"" + service + "#" + action + "\"");
        try {
            try (OutputStream out = connection.getOutputStream()) {
                out.write(bytes);
            }
            int status = connection.getResponseCode();
            // Failing statuses carry their body on the error stream, which may be null; an empty
            // body then yields a plain HTTP error.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            byte[] answer = in == null ? new byte[0] : in.readAllBytes();
            return parseSoapAnswer(status, answer, action);
        } finally {
            connection.disconnect();
        }
    }

    /** The out arguments of an action's answer; a fault (or another failing status) throws. */
    static Map<String, String> parseSoapAnswer(int status, byte[] answer, String action) throws IOException {
        if (status >= 400) {
            // A fault body with errorCode 701 becomes UpnpException(701) with message "UPnP error
            // 701: " plus the description.
            Document fault = answer.length == 0 ? null : parse(answer);
            String code = fault == null ? null : text(fault, "errorCode");
            if (code == null) {
                throw new IOException(action + " failed: HTTP " + status);
            }
            String description = text(fault, "errorDescription");
            throw new UpnpException(Integer.parseInt(code), description == null ? "" : description);
        }
        Map<String, String> out = new LinkedHashMap<>();
        // The answer element is the action name plus "Response", such as GetVolumeResponse,
        // matched by local name.
        NodeList responses = parse(answer).getElementsByTagNameNS("*", action + "Response");
        if (responses.getLength() == 0) {
            throw new IOException(action + " failed: no " + action + "Response");
        }
        // Only direct element children count; whitespace text nodes are skipped and values are not
        // trimmed, so <CurrentVolume>35</CurrentVolume> gives CurrentVolume mapped to "35".
        for (Node child = responses.item(0).getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element) {
                out.put(child.getLocalName(), child.getTextContent());
            }
        }
        return out;
    }

    static String escape(String text) {
        // Ampersands are replaced first so the entities added by the later replacements are not
        // escaped again.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
