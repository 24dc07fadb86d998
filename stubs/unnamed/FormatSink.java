package unnamed;

import android.net.Uri;
import java.io.IOException;

/** Stand-in for Media3's manifest parser of a loadable: the stream at the URI to a manifest. */
public interface FormatSink {
    Object parseXml(Uri uri, XmlSource xmlSource) throws IOException;
}
