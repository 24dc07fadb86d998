package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the shrunk immutable map of track selection overrides, keyed by group, in insertion order. */
public final class OverrideMap {
    private final Map<TrackGroupRef, TrackOverride> overrides;

    public OverrideMap(Map<TrackGroupRef, TrackOverride> overrides) {
        this.overrides = Collections.unmodifiableMap(new LinkedHashMap<>(overrides));
    }

    public boolean isEmpty() {
        return overrides.isEmpty();
    }

    public Values valuesView() {
        return new Values(overrides.values());
    }

    /** The overrides, read only. */
    public static final class Values {
        private final Collection<TrackOverride> values;

        Values(Collection<TrackOverride> values) {
            this.values = values;
        }

        public Iterator<TrackOverride> unmodifiableIterator() {
            return values.iterator();
        }
    }
}
