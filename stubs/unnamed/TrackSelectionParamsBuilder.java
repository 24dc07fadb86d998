package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Media3's track selection parameters builder as the session uses it, as far as overrides go; one override a group. */
public final class TrackSelectionParamsBuilder {
    private final Map<TrackGroupRef, TrackOverride> overrides = new LinkedHashMap<>();

    public TrackSelectionParamsBuilder(TrackSelectionParams params) {
        Iterator<TrackOverride> it = params.overrides.valuesView().unmodifiableIterator();
        while (it.hasNext()) {
            addOverride(it.next());
        }
    }

    public TrackSelectionParamsBuilder clearOverrides() {
        overrides.clear();
        return this;
    }

    public TrackSelectionParamsBuilder addOverride(TrackOverride override) {
        overrides.put(override.group, override);
        return this;
    }

    public TrackSelectionParams build() {
        return new TrackSelectionParams(overrides);
    }
}
