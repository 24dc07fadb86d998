package unnamed;

import java.util.List;

/** Stand-in for Media3's SmoothStreaming manifest: versions, time scale, duration and the stream types. */
public final class XmlResult {
    public final String baseUri;
    public final int majorVersion;
    public final int minorVersion;
    public final long timescale;
    public final long duration;
    /**
     * Holds just Type strings, where Media3's manifest keeps full stream elements.
     */
    public final List<String> streamTypes;

    XmlResult(String baseUri, int majorVersion, int minorVersion, long timescale, long duration, List<String> streamTypes) {
        this.baseUri = baseUri;
        this.majorVersion = majorVersion;
        this.minorVersion = minorVersion;
        this.timescale = timescale;
        this.duration = duration;
        this.streamTypes = streamTypes;
    }
}
