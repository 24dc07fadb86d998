package unnamed;

import java.io.Closeable;
import kotlin.io.CloseableKt;

/** Stand-in for Kotlin's shrunk {@code closeFinally}: closes, attaching a close failure to the cause. */
public final class StreamUtils {
    private StreamUtils() {}

    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
