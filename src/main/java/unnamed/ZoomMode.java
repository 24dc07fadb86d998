package unnamed;

import java.util.Arrays;
import java.util.List;

/** How the video fills the view (setZoomMode's {@code mode}): fit inside, zoom to fill, or stretch. */
public enum ZoomMode {
    FIT("fit"),
    ZOOM_TO_FILL("zoom"),
    STRETCH("stretch");

    public static final List<ZoomMode> ENTRIES = Arrays.asList(values());

    public final String key;

    ZoomMode(String key) {
        this.key = key;
    }
}
