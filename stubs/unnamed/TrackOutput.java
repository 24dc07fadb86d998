package unnamed;

import androidx.media3.common.util.ParsableByteArray;

/** Stand-in for the Media3 extractor's track output, in the shape the shrunk readers call it. */
public interface TrackOutput {
    void format(Format format);

    /** Takes the next length bytes of data, moving its position past them. */
    void sampleData(int length, ParsableByteArray data);

    /** Ends a sample of size bytes that ends offset bytes before the last byte written. */
    void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData);
}
