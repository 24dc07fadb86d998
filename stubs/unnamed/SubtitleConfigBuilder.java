package unnamed;

import android.net.Uri;

/**
 * Stand-in for Media3's shrunk MediaItem.SubtitleConfiguration.Builder: its settings are set as
 * fields ({@code label} and {@code language} among them).
 */
public final class SubtitleConfigBuilder {
    public final Uri uri;
    public int selectionFlags;
    public String id;
    public String mimeType;
    public String label;
    public String language;

    public SubtitleConfigBuilder(Uri uri) {
        this.uri = uri;
    }
}
