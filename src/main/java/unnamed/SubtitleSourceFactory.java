package unnamed;

import java.util.Map;
import kotlin.text.StringsKt;

/** Reads an external subtitle from the Dart side's map {url, codec, label, language}; none without a URL. */
public final class SubtitleSourceFactory {
    private SubtitleSourceFactory() {}

    public static ExternalSubtitle fromMap(Map map) {
        Object url = map.get("url");
        if (!(url instanceof String) || StringsKt.isBlank((String) url)) {
            return null;
        }
        return new ExternalSubtitle((String) url, text(map.get("codec")), text(map.get("label")), text(map.get("language")));
    }

    private static String text(Object value) {
        return value instanceof String ? (String) value : null;
    }
}
