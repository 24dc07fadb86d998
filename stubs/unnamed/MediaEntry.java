package unnamed;

import android.os.Bundle;

/** Stand-in for Media3's MediaItem as a controller sends it: its id, bundled for the session's interface version. */
public final class MediaEntry {
    public final String mediaId;

    public MediaEntry(String mediaId) {
        this.mediaId = mediaId;
    }

    public Bundle toBundle(int interfaceVersion) {
        Bundle bundle = new Bundle();
        bundle.putString("mediaId", mediaId);
        bundle.putInt("interfaceVersion", interfaceVersion);
        return bundle;
    }
}
