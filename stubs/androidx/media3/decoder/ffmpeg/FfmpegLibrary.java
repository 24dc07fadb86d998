package androidx.media3.decoder.ffmpeg;

/**
 * Stand-in for Media3's FFmpeg decoder library (not served): the native library is not available here,
 * so {@code isAvailable()} reports false, there is no version and no format is supported.
 */
public final class FfmpegLibrary {
    private FfmpegLibrary() {}

    /** Whether the native library loaded. */
    public static boolean isAvailable() {
        return false;
    }

    /** The library version, or null when the library is not available. */
    public static String getVersion() {
        return null;
    }

    public static boolean supportsFormat(String mimeType) {
        return false;
    }
}
