package unnamed;

/** Stand-in for the shrunk Media3 RTSP media track (its description); only passed along here. */
public final class RtspTrack {
    public final String uri;

    public RtspTrack(String uri) {
        this.uri = uri;
    }
}
