package unnamed;

import android.content.Context;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Media3's default bandwidth meter: the network type, the bitrate estimate (initially
 * by network type, from {@link #initialEstimates}, else 1 Mbit/s), the running sample and the samples
 * reported.
 */
public final class BandwidthMeterState {
    public static final long DEFAULT_ESTIMATE = 1_000_000L;
    public final Context context;
    public final boolean resetOnChange;
    public final Object clock = new Object();
    public final Map<Integer, Long> initialEstimates = new HashMap<>();
    public final ListBuffer samples = new ListBuffer();
    /** Each reported sample: elapsed ms, bytes, bitrate estimate. */
    public final List<long[]> reported = new ArrayList<>();
    public int networkType;
    public String countryCode;
    public long bitrateEstimate = DEFAULT_ESTIMATE;
    public int activeTransfers;
    public long sampleStartMs;
    public long sampleBytes;
    public long totalBytes;
    public long totalElapsedMs;

    public BandwidthMeterState(Context context, boolean resetOnChange) {
        this.context = context;
        this.resetOnChange = resetOnChange;
    }

    public long initialEstimate(int networkType) {
        Long estimate = initialEstimates.get(networkType);
        return estimate != null ? estimate : DEFAULT_ESTIMATE;
    }

    public void reportSample(int elapsedMs, long bytes, long bitrate) {
        reported.add(new long[] {elapsedMs, bytes, bitrate});
    }
}
