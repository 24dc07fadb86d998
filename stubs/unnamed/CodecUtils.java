package unnamed;

import android.media.MediaCodecInfo;

/** Stand-in for Media3 transformer's encoder helpers. */
public final class CodecUtils {
    private CodecUtils() {}

    /** True when the encoder takes {@code mimeType} and can edit HDR content. */
    public static boolean supportsType(MediaCodecInfo info, String mimeType, CodecProfile profile) {
        try {
            return info.getCapabilitiesForType(mimeType).isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_HdrEditing);
        } catch (IllegalArgumentException unsupportedType) {
            return false;
        }
    }
}
