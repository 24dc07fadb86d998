package unnamed;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.Map;

/** Stand-in for Media3's track selection parameters, as far as their overrides go. */
public final class TrackSelectionParams {
    public final OverrideMap overrides;

    public TrackSelectionParams(Map<TrackGroupRef, TrackOverride> overrides) {
        this.overrides = new OverrideMap(overrides);
    }

    public TrackSelectionParamsBuilder buildUpon() {
        return new TrackSelectionParamsBuilder(this);
    }

    /** One entry an override: the group id with the selected track indices. */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        java.util.Iterator<TrackOverride> it = overrides.valuesView().unmodifiableIterator();
        while (it.hasNext()) {
            TrackOverride override = it.next();
            bundle.putIntegerArrayList(override.group.id, new ArrayList<>(override.trackIndices));
        }
        return bundle;
    }
}
