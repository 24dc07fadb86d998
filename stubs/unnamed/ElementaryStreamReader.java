package unnamed;

import androidx.media3.common.util.ParsableByteArray;

/** Stand-in for the Media3 extractor's elementary stream reader contract, in the shape its implementers use. */
public interface ElementaryStreamReader {
    void consume(ParsableByteArray data);

    void seek();

    void packetFinished(boolean isEndOfInput);

    void packetStarted(int flags, long timeUs);

    void createTracks(ExtractorOutput extractorOutput, TrackIdGenerator idGenerator);
}
