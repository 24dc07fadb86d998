package unnamed;

import androidx.media3.exoplayer.upstream.Allocator;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the shrunk Media3 RTSP media period, as its track loader wrappers use it: it owns the
 * allocator and the upstream format listener, and finishes loading once every track's load is
 * cancelled.
 */
public final class RtspPeriod {
    public final Allocator allocator;
    public final Object formatListener;
    public final List<RtspLoaderWrapper> loaderWrappers = new ArrayList<>();
    public int canceledLoadCount;
    public boolean loadingFinished;

    public RtspPeriod(Allocator allocator, Object formatListener) {
        this.allocator = allocator;
        this.formatListener = formatListener;
    }

    public static void onLoadCanceled(RtspPeriod period) {
        period.canceledLoadCount++;
        period.loadingFinished = period.canceledLoadCount >= period.loaderWrappers.size();
    }
}
