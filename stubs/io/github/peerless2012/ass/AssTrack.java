package io.github.peerless2012.ass;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the libass binding's subtitle track (plain: no libass here): keeps the header and the event chunks it is given. */
public final class AssTrack {
    public final byte[] header;
    public final List<byte[]> events = new ArrayList<>();

    public AssTrack(byte[] header) {
        this.header = header;
    }

    public synchronized void readChunk(byte[] data) {
        events.add(data);
    }
}
