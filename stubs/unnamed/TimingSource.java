package unnamed;

/** Stand-in for Media3 DASH's segment index, in the shrunk form its single-segment implementation takes. */
public interface TimingSource {
    long estimateOffset(long positionUs, long durationUs);

    long getTimeoutUs(long positionUs, long durationUs);

    long getDurationUs();

    long getLatencyUs(long positionUs, long durationUs);

    long getOffsetUs(long positionUs);

    boolean isSeekable();

    long scaleTimestamp(long timestampUs);

    long scaleRange(long startUs, long endUs);

    long adjustTimestamp(long timestampUs, long adjustedUs);

    OutputTrack getSubtitleOutput(long positionUs);
}
