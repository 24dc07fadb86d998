/*
 * Differs from a real UPnP media renderer: it sends no ssdp:alive or byebye announcements and only
 * answers M-SEARCH by unicast. It serves no service descriptions or event subscriptions, and it
 * plays nothing, so the position changes only on Seek, Stop and SetAVTransportURI.
 */
package unnamed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stand-in for a DLNA media renderer on this machine (a device, not rebuilt: it plays nothing). It
 * answers SSDP M-SEARCH on the UDP address it is given (unicast), serves its device description over
 * HTTP, and answers the AVTransport actions SetAVTransportURI, Play, Pause, Stop and Seek and the
 * RenderingControl actions GetVolume and SetVolume, keeping the transport state, the stream, the
 * position and the volume. Wrong calls get UPnP errors as SOAP faults.
 */
public final class UpnpRendererDevice implements AutoCloseable {
    private static final String DEVICE = "urn:schemas-upnp-org:device:MediaRenderer:1";
    private static final String AV_TRANSPORT = "urn:schemas-upnp-org:service:AVTransport:1";
    private static final String RENDERING_CONTROL = "urn:schemas-upnp-org:service:RenderingControl:1";

    public final String name;
    public final String udn;
    private final DatagramSocket ssdp;
    private final HttpServer http;

    public volatile String transportState = "NO_MEDIA_PRESENT";
    public volatile String uri;
    public volatile String uriMetadata;
    public volatile String position = "0:00:00";
    public volatile int volume = 50;

    /** Starts the device: SSDP on {@code ssdpAddress} ("host:port", port 0 for a free one), HTTP on a free port of that host. */
    public UpnpRendererDevice(String name, String ssdpAddress) throws IOException {
        this.name = name;
        this.udn = "uuid:" + UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
        int colon = ssdpAddress.lastIndexOf(':');
        String host = ssdpAddress.substring(0, colon);
        ssdp = new DatagramSocket(new InetSocketAddress(host, Integer.parseInt(ssdpAddress.substring(colon + 1))));
        http = HttpServer.create(new InetSocketAddress(host, 0), 0);
        http.createContext("/description.xml", exchange -> send(exchange, 200, description()));
        http.createContext("/control/", this::control);
        http.start();
        Thread thread = new Thread(this::answerSearches, "upnp-renderer-ssdp");
        thread.setDaemon(true);
        thread.start();
    }

    /** Where the device answers M-SEARCH, "host:port". */
    public String ssdpAddress() {
        return ssdp.getLocalAddress().getHostAddress() + ":" + ssdp.getLocalPort();
    }

    @Override
    public void close() {
        ssdp.close();
        http.stop(0);
    }

    private void answerSearches() {
        byte[] buffer = new byte[2048];
        while (!ssdp.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                ssdp.receive(packet);
                String[] lines = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.US_ASCII).split("\r\n");
                String target = null;
                for (String line : lines) {
                    if (line.regionMatches(true, 0, "ST:", 0, 3)) {
                        target = line.substring(3).trim();
                    }
                }
                if (!lines[0].startsWith("M-SEARCH") || target == null || !(target.equals("ssdp:all") || target.equals("upnp:rootdevice")
                        || target.equals(DEVICE) || target.equals(udn) || target.equals(AV_TRANSPORT) || target.equals(RENDERING_CONTROL))) {
                    continue;
                }
                String location = "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort() + "/description.xml";
                byte[] answer = ("HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nEXT:\r\nLOCATION: " + location
                        + "\r\nSERVER: Linux/1.0 UPnP/1.0 renderer-stand-in/1.0\r\nST: " + target + "\r\nUSN: " + udn + "::" + target + "\r\n\r\n")
                        .getBytes(StandardCharsets.US_ASCII);
                ssdp.send(new DatagramPacket(answer, answer.length, packet.getSocketAddress()));
            } catch (IOException e) {
                // Closed: the loop ends.
            }
        }
    }

    private String description() {
        return "<?xml version=\"1.0\"?><root xmlns=\"urn:schemas-upnp-org:device-1-0\"><specVersion><major>1</major><minor>0</minor></specVersion>"
                + "<device><deviceType>" + DEVICE + "</deviceType><friendlyName>" + name.replace("&", "&amp;").replace("<", "&lt;") + "</friendlyName><manufacturer>stand-in</manufacturer>"
                + "<modelName>Renderer stand-in</modelName><UDN>" + udn + "</UDN><serviceList>"
                + service(AV_TRANSPORT, "AVTransport") + service(RENDERING_CONTROL, "RenderingControl")
                + "</serviceList></device></root>";
    }

    private static String service(String type, String id) {
        // The description names these SCPD and event URLs, but the HTTP server has no handler for
        // them, so requests there fail. UPnP devices must serve their service descriptions.
        return "<service><serviceType>" + type + "</serviceType><serviceId>urn:upnp-org:serviceId:" + id + "</serviceId>"
                + "<SCPDURL>/" + id + ".xml</SCPDURL><controlURL>control/" + id + "</controlURL><eventSubURL>/event/" + id + "</eventSubURL></service>";
    }

    private void control(HttpExchange exchange) throws IOException {
        String service = exchange.getRequestURI().getPath().endsWith("RenderingControl") ? RENDERING_CONTROL : AV_TRANSPORT;
        String action;
        Map<String, String> in = new LinkedHashMap<>();
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Node body = factory.newDocumentBuilder().parse(new ByteArrayInputStream(exchange.getRequestBody().readAllBytes()))
                    .getElementsByTagNameNS("*", "Body").item(0);
            Node call = body.getFirstChild();
            while (!(call instanceof Element)) {
                call = call.getNextSibling();
            }
            action = call.getLocalName();
            for (Node child = call.getFirstChild(); child != null; child = child.getNextSibling()) {
                if (child instanceof Element) {
                    in.put(child.getLocalName(), child.getTextContent());
                }
            }
        } catch (Exception e) {
            send(exchange, 500, fault(401, "Invalid Action"));
            return;
        }
        Map<String, String> out = new LinkedHashMap<>();
        int error = act(service, action, in, out);
        if (error != 0) {
            send(exchange, 500, fault(error, error == 402 ? "Invalid Args" : error == 701 ? "Transition not available"
                    : error == 710 ? "Seek mode not supported" : error == 711 ? "Illegal seek target" : "Invalid Action"));
            return;
        }
        StringBuilder answer = new StringBuilder("<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body><u:" + action + "Response xmlns:u=\"" + service + "\">");
        out.forEach((key, value) -> answer.append('<').append(key).append('>').append(value).append("</").append(key).append('>'));
        send(exchange, 200, answer.append("</u:").append(action).append("Response></s:Body></s:Envelope>").toString());
    }

    /** Carries out one action on the device's state; returns 0 or a UPnP error code. */
    private synchronized int act(String service, String action, Map<String, String> in, Map<String, String> out) {
        boolean media = uri != null;
        // Only the actions in these cases are answered. Actions that AVTransport:1 requires, such
        // as GetTransportInfo, GetPositionInfo and GetMediaInfo, get error 401 here.
        switch (service.equals(AV_TRANSPORT) ? action : "RC:" + action) {
            case "SetAVTransportURI":
                if (in.get("CurrentURI") == null || in.get("CurrentURI").isEmpty()) return 402;
                uri = in.get("CurrentURI");
                uriMetadata = in.get("CurrentURIMetaData");
                position = "0:00:00";
                transportState = "STOPPED";
                return 0;
            case "Play":
                if (!media) return 701;
                transportState = "PLAYING";
                return 0;
            case "Pause":
                if (!transportState.equals("PLAYING")) return 701;
                transportState = "PAUSED_PLAYBACK";
                return 0;
            case "Stop":
                if (!media) return 701;
                transportState = "STOPPED";
                position = "0:00:00";
                return 0;
            case "Seek":
                if (!media) return 701;
                if (!"REL_TIME".equals(in.get("Unit")) && !"ABS_TIME".equals(in.get("Unit"))) return 710;
                if (in.get("Target") == null || !in.get("Target").matches("\\d+:[0-5]\\d:[0-5]\\d(\\.\\d+)?")) return 711;
                position = in.get("Target");
                return 0;
            case "RC:GetVolume":
                out.put("CurrentVolume", Integer.toString(volume));
                return 0;
            // The InstanceID and Channel arguments are ignored: every action works on one instance
            // and one channel.
            case "RC:SetVolume":
                try {
                    int desired = Integer.parseInt(in.get("DesiredVolume"));
                    if (desired < 0 || desired > 100) return 402;
                    volume = desired;
                    return 0;
                } catch (NumberFormatException e) {
                    return 402;
                }
            default:
                return 401;
        }
    }

    private static String fault(int code, String description) {
        return "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body><s:Fault>"
                + "<faultcode>s:Client</faultcode><faultstring>UPnPError</faultstring><detail><UPnPError xmlns=\"urn:schemas-upnp-org:control-1-0\">"
                + "<errorCode>" + code + "</errorCode><errorDescription>" + description + "</errorDescription></UPnPError></detail></s:Fault></s:Body></s:Envelope>";
    }

    private static void send(HttpExchange exchange, int status, String xml) throws IOException {
        byte[] bytes = xml.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=\"utf-8\"");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
