package unnamed;

import androidx.media3.common.util.ParsableByteArray;

/** Stand-in for the Media3 user data reader contract: takes each completed user data unit (00 00 01 B2 ...). */
public interface UserDataReader {
    void consume(long timeUs, ParsableByteArray userData);

    void createTracks(ExtractorOutput extractorOutput, TrackIdGenerator idGenerator);
}
