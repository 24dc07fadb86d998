package unnamed;

import android.os.Bundle;

/** Stand-in for Media3's queue of a MediaCodec's input buffers. */
public interface CodecSink {
    void start();

    void queueInput(int index, int size, long presentationTimeUs, int flags);

    void queueSecureInput(int index, InputBuffer inputBuffer, long presentationTimeUs, int flags);

    void setParameters(Bundle bundle);

    void flush();

    void shutdown();

    void clear();
}
