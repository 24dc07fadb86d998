package unnamed;

import android.net.Uri;

/**
 * Stand-in for Media3's shrunk MediaItem.SubtitleConfiguration.Builder: its settings are set as
 * fields ({@code y} is the label, {@code z} the language).
 */
public final class SubtitleConfigBuilder {
    public final Uri uri;
    public int selectionFlags;
    public String id;
    public String mimeType;
    public String y;
    public String z;

    public SubtitleConfigBuilder(Uri uri) {
        this.uri = uri;
    }
}
