package androidx.media3.decoder.ffmpeg;

/**
 * Stand-in for Media3's FFmpeg decoder library in its shrunk shape (not served): the native library is
 * not available here, so {@code a.a()} reports false, there is no version and no format is supported.
 */
public final class FfmpegLibrary {
    public static final Loader a = new Loader();

    private FfmpegLibrary() {}

    /** The library version, or null when the library is not available. */
    public static String c() {
        return null;
    }

    public static boolean supportsFormat(String mimeType) {
        return false;
    }

    /** The library loader: {@code a()} tells whether the native library loaded. */
    public static final class Loader {
        public Boolean a() {
            return Boolean.FALSE;
        }
    }
}
