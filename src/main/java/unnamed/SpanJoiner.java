package unnamed;

import android.text.SpannableStringBuilder;
import java.util.List;

/** Joins subtitle texts into one text, one per line, keeping each text's spans. */
public final class SpanJoiner {
    private SpanJoiner() {}

    public static CharSequence joinKeepingSpans(List<CharSequence> texts) {
        SpannableStringBuilder joined = new SpannableStringBuilder();
        for (int i = 0; i < texts.size(); i++) {
            if (i > 0) {
                joined.append('\n');
            }
            joined.append(texts.get(i));
        }
        return joined;
    }
}
