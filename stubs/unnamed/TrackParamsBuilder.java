package unnamed;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

/**
 * Stand-in for Media3's shrunk DefaultTrackSelector.Parameters.Builder: {@code clearOverrides()} clears every
 * override and {@code tunnelingEnabled} is the tunneling flag; hands on to the real builder.
 */
public final class TrackParamsBuilder {
    /**
     * Media3's builder sets tunneling through setTunnelingEnabled, but this stub keeps the flag in
     * this field, copied from the parameters, and passes it to the real builder only in build.
     */
    public boolean tunnelingEnabled;
    private final DefaultTrackSelector.Parameters.Builder real;

    public TrackParamsBuilder(TrackParams params) {
        this.real = params.real.buildUpon();
        this.tunnelingEnabled = params.real.tunnelingEnabled;
    }

    public TrackParamsBuilder clearOverrides() {
        real.clearOverrides();
        return this;
    }

    public TrackParamsBuilder clearOverridesOfType(int trackType) {
        real.clearOverridesOfType(trackType);
        return this;
    }

    public TrackParamsBuilder setTrackTypeDisabled(int trackType, boolean disabled) {
        real.setTrackTypeDisabled(trackType, disabled);
        return this;
    }

    public TrackParamsBuilder setOverrideForType(androidx.media3.common.TrackSelectionOverride override) {
        real.setOverrideForType(override);
        return this;
    }

    public TrackParamsBuilder setPreferredAudioLanguage(String language) {
        real.setPreferredAudioLanguage(language);
        return this;
    }

    public TrackParamsBuilder setPreferredTextLanguage(String language) {
        real.setPreferredTextLanguage(language);
        return this;
    }

    public TrackParamsBuilder setSelectUndeterminedTextLanguage(boolean select) {
        real.setSelectUndeterminedTextLanguage(select);
        return this;
    }

    DefaultTrackSelector.Parameters build() {
        return real.setTunnelingEnabled(tunnelingEnabled).build();
    }
}
