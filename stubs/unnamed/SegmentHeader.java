package unnamed;

/** Stand-in for a segment's header (the library is not told by the code): where the segment is. */
public final class SegmentHeader {
    public final long position;
    public final int length;

    public SegmentHeader(long position, int length) {
        this.position = position;
        this.length = length;
    }
}
