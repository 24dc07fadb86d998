package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Media3's track selection parameters builder, as far as overrides go; one override a group. */
public final class TrackParamsBuilder {
    private final Map<TrackGroupRef, TrackOverride> overrides = new LinkedHashMap<>();

    public TrackParamsBuilder(TrackSelectionParams params) {
        Iterator<TrackOverride> it = params.overrides.valuesView().unmodifiableIterator();
        while (it.hasNext()) {
            addOverride(it.next());
        }
    }

    public TrackParamsBuilder clearOverrides() {
        overrides.clear();
        return this;
    }

    public TrackParamsBuilder addOverride(TrackOverride override) {
        overrides.put(override.group, override);
        return this;
    }

    public TrackSelectionParams build() {
        return new TrackSelectionParams(overrides);
    }
}
