package unnamed;

import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/** Stand-in for Media3's RTSP header names: a known header name, in any case, in its standard spelling (RFC 2326). */
public final class HeaderNames {
    private static final Map<String, String> STANDARD = new TreeMap<>();

    static {
        for (String name : new String[] {"Accept", "Accept-Encoding", "Accept-Language", "Allow", "Authorization", "Bandwidth",
                "Blocksize", "Cache-Control", "Connection", "Content-Base", "Content-Encoding", "Content-Language",
                "Content-Length", "Content-Location", "Content-Type", "CSeq", "Date", "Expires", "Location",
                "Proxy-Authenticate", "Proxy-Require", "Public", "Range", "RTP-Info", "RTCP-Interval", "Scale", "Session",
                "Speed", "Supported", "Timestamp", "Transport", "User-Agent", "Via", "WWW-Authenticate"}) {
            STANDARD.put(name.toLowerCase(Locale.ROOT), name);
        }
    }

    private HeaderNames() {}

    /** Other names are kept as they are. */
    public static String normalize(String name) {
        String standard = STANDARD.get(name.toLowerCase(Locale.ROOT));
        return standard != null ? standard : name;
    }
}
