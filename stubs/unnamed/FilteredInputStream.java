package unnamed;

import java.io.FilterInputStream;
import java.io.InputStream;

/** Stand-in for xz's simple-filter input stream: reads the input through a BCJ decoder filter. */
public final class FilteredInputStream extends FilterInputStream {
    public FilteredInputStream(InputStream in, ProgressHolder filter) {
        super(filter.decode(in));
    }

    public FilteredInputStream(InputStream in, X86Filter filter) {
        super(filter.decode(in));
    }
}
