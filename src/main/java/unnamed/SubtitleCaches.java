package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The subtitle caches of the current item (parsed cues and tracks), emptied when a new item loads. */
public final class SubtitleCaches {
    public static final Map cueCache = new ConcurrentHashMap();
    public static final Map trackCache = new ConcurrentHashMap();

    private SubtitleCaches() {}
}
