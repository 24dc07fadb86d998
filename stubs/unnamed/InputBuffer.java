package unnamed;

import android.media.MediaCodec;

/** Stand-in for Media3's encrypted input-buffer info: the platform's crypto layout. */
public final class InputBuffer {
    public final MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();
}
