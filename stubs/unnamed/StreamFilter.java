package unnamed;

import java.io.InputStream;
import org.tukaani.xz.ArrayCache;

/** Stand-in for xz's filter options as the shrunk code extends them: a cloneable maker of decoding streams. */
public abstract class StreamFilter implements Cloneable {
    public abstract InputStream getInputStream(InputStream in, ArrayCache pool);
}
