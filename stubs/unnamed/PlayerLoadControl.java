package unnamed;

import java.util.Map;

/**
 * Stand-in for Media3's shrunk DefaultLoadControl: buffer durations, target bytes and the time-over-size
 * priority, on Media3's own load control. Media3 1.4.1 has no per-player targets, so the second
 * priority flag and the per-player target bytes are not used.
 */
public final class PlayerLoadControl extends androidx.media3.exoplayer.DefaultLoadControl {
    public PlayerLoadControl(BufferAllocator allocator, int minBufferMs, int maxBufferMs, int bufferForPlaybackMs,
            int bufferForPlaybackAfterRebufferMs, int targetBufferBytes, boolean prioritizeTimeOverSizeThresholds,
            boolean prioritizeTimeOverSizeThresholdsForPreload, Map playerTargetBufferBytes) {
        super(allocator.real, minBufferMs, maxBufferMs, bufferForPlaybackMs, bufferForPlaybackAfterRebufferMs, targetBufferBytes,
                prioritizeTimeOverSizeThresholds, DEFAULT_BACK_BUFFER_DURATION_MS, DEFAULT_RETAIN_BACK_BUFFER_FROM_KEYFRAME);
    }

    /** Throws when the first value is below the second, naming both. */
    public static void checkAtLeast(String name, String otherName, int value, int otherValue) {
        if (value < otherValue) {
            throw new IllegalArgumentException(name + " cannot be less than " + otherName);
        }
    }
}
