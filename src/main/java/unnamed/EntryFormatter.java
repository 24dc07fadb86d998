package unnamed;

import java.util.Map;
import kotlin.jvm.functions.Function1;

/** Formats a map entry for a log line: kind 7 writes {@code key=value}. */
public final class EntryFormatter implements Function1 {

    public EntryFormatter(int kind) {
    }

    @Override
    public Object invoke(Object entry) {
        Map.Entry mapEntry = (Map.Entry) entry;
        return mapEntry.getKey() + "=" + mapEntry.getValue();
    }
}
