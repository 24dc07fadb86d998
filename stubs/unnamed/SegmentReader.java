package unnamed;

/** Stand-in for what reads a segment given its header (the library is not told by the code). */
public interface SegmentReader {
    Object read(SegmentHeader header);
}
