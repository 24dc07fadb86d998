package unnamed;

import android.net.Uri;
import androidx.media3.common.MediaItem;

/** Stand-in for Media3's shrunk MediaItem.SubtitleConfiguration: {@code real} is the configuration a media item takes. */
public final class SubtitleConfig {
    public final Uri uri;
    public final MediaItem.SubtitleConfiguration real;

    public SubtitleConfig(SubtitleConfigBuilder builder) {
        this.uri = builder.uri;
        this.real = new MediaItem.SubtitleConfiguration.Builder(builder.uri)
                .setId(builder.id)
                .setMimeType(builder.mimeType)
                .setSelectionFlags(builder.selectionFlags)
                .setLabel(builder.label)
                .setLanguage(builder.language)
                .build();
    }
}
