package unnamed;

import androidx.media3.common.MimeTypes;

/** Stand-in for the shrunk Media3 MIME type helpers; hands on to media3-common's MimeTypes. */
public final class MimeTypeUtil {
    private MimeTypeUtil() {}

    public static String normalizeMimeType(String mimeType) {
        return MimeTypes.normalizeMimeType(mimeType);
    }
}
