package unnamed;

import android.content.Context;
import android.media.AudioFormat;
import androidx.media3.exoplayer.audio.AudioCapabilities;

/**
 * The IEC 61937 passthrough output's state: whether the device takes IEC 61937 output, whether it was
 * turned off after an output failure, and while packing, the carrier it packs into.
 */
public final class IecPassthroughState {
    public final boolean supported;
    public volatile boolean disabled;
    public volatile boolean iecPacking;
    public volatile IecCarrier carrier;

    public IecPassthroughState(Context context) {
        this.supported = AudioCapabilities.getCapabilities(context).supportsEncoding(AudioFormat.ENCODING_IEC61937);
    }
}
