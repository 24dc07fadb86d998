package unnamed;

/** Stand-in for a reader of one segment, given its header (the library is not told by the code). */
public interface SegmentSource {
    Object readSegment(SegmentHeader header);
}
