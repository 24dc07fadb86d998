package unnamed;

import java.io.FilterInputStream;
import java.io.InputStream;

/** Stand-in for the stream a Media3 manifest is loaded from. */
public final class XmlSource extends FilterInputStream {
    public XmlSource(InputStream in) {
        super(in);
    }
}
