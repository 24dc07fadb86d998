package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for shrunk helpers of mixed origin: a trace section's label, and the release of a native handle. */
public final class CommonUtils {
    private static final int MAX_TRACE_LABEL_LENGTH = 127;
    /** The native handles released, in order (plain: no native side here). */
    public static final List<Long> releasedHandles = new ArrayList<>();

    private CommonUtils() {}

    /** Android cuts trace section names past 127 characters. */
    public static String traceLabel(String label) {
        return label.length() <= MAX_TRACE_LABEL_LENGTH ? label : label.substring(0, MAX_TRACE_LABEL_LENGTH);
    }

    public static synchronized void releaseHandle(long handle) {
        releasedHandles.add(handle);
    }
}
