package unnamed;

import androidx.media3.decoder.ffmpeg.FfmpegLibrary;

/** Whether FFmpeg decodes a format here; the diagnostics are sent once per process ({@link #initialized}). */
public final class FfmpegSupport {
    public static boolean initialized;

    private FfmpegSupport() {}

    public static Boolean supports(String mimeType) {
        try {
            return FfmpegLibrary.isAvailable() && FfmpegLibrary.supportsFormat(mimeType);
        } catch (Throwable e) {
            return Boolean.FALSE;
        }
    }
}
