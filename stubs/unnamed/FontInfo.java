package unnamed;

import android.net.Uri;

/** Stand-in for AndroidX core's font info: where the font is and the fetch status (0 OK, 2 unavailable). */
public final class FontInfo {
    public final Uri uri;
    public final int status;

    public FontInfo(Uri uri, int status) {
        this.uri = uri;
        this.status = status;
    }
}
