package unnamed;

import android.content.Context;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.TransferListener;

/**
 * Stand-in for Media3's shrunk DefaultDataSource.Factory: local files, assets and content over the
 * given HTTP factory, with a transfer listener set as a field. It is a real data source factory.
 */
public final class UpstreamDataSourceFactory implements DataSource.Factory {
    public TransferListener transferListener;
    private final Context context;
    private final HttpSourceFactory http;

    public UpstreamDataSourceFactory(Context context, HttpSourceFactory http) {
        this.context = context;
        this.http = http;
    }

    @Override
    public DataSource createDataSource() {
        return new DefaultDataSource.Factory(context, http.build()).setTransferListener(transferListener).createDataSource();
    }
}
