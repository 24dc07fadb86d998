package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * Who draws the primary subtitles (setSubtitleRendererMode's {@code mode}): Media3's own subtitle view,
 * or the libass renderer. The key is what the call sends, the value what the events report.
 */
public enum SubtitleRendererMode {
    NATIVE("native"),
    LIBASS("libass");

    public static final List<SubtitleRendererMode> ENTRIES = Arrays.asList(values());

    public final String key;
    public final String value;

    SubtitleRendererMode(String key) {
        this.key = key;
        this.value = key;
    }
}
