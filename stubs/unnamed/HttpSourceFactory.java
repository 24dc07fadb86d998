package unnamed;

import androidx.media3.datasource.DefaultHttpDataSource;
import java.util.Map;

/**
 * Stand-in for Media3's shrunk DefaultHttpDataSource.Factory: redirects and timeouts are set as
 * fields, {@code setDefaultRequestProperties(headers)} sets the request headers. {@link #build()} gives the real factory.
 */
public final class HttpSourceFactory {
    public boolean allowRedirects;
    public int connectTimeoutMs = DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS;
    public int readTimeoutMs = DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS;
    private final DefaultHttpDataSource.Factory real = new DefaultHttpDataSource.Factory();

    /** The int is the shrunk lambda's kind (one kind: the default factory). */
    public HttpSourceFactory(int kind) {}

    public HttpSourceFactory setDefaultRequestProperties(Map headers) {
        real.setDefaultRequestProperties((Map<String, String>) headers);
        return this;
    }

    DefaultHttpDataSource.Factory build() {
        return real.setAllowCrossProtocolRedirects(allowRedirects).setConnectTimeoutMs(connectTimeoutMs).setReadTimeoutMs(readTimeoutMs);
    }
}
