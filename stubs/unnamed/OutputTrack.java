package unnamed;

/** Stand-in for Media3 DASH's ranged URI: a byte range of a resource. */
public final class OutputTrack {
    public final String uri;
    public final long start;
    public final long length;

    public OutputTrack(String uri, long start, long length) {
        this.uri = uri;
        this.start = start;
        this.length = length;
    }
}
