package unnamed;

import android.os.Bundle;
import androidx.media3.decoder.CryptoInfo;

/**
 * Stand-in for Media3's queue of a MediaCodec's input buffers (MediaCodecBufferEnqueuer is not
 * public, and here the offset is always 0).
 */
public interface MediaCodecBufferEnqueuer {
    void start();

    void queueInputBuffer(int index, int size, long presentationTimeUs, int flags);

    void queueSecureInputBuffer(int index, CryptoInfo info, long presentationTimeUs, int flags);

    void setParameters(Bundle bundle);

    void flush();

    void shutdown();

    void clear();
}
