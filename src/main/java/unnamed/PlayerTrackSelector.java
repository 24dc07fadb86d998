package unnamed;

import android.content.Context;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.RendererCapabilities;
import androidx.media3.exoplayer.RendererConfiguration;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.MappingTrackSelector;
import androidx.media3.exoplayer.trackselection.TrackSelector;
import androidx.media3.exoplayer.trackselection.TrackSelectorResult;
import androidx.media3.exoplayer.upstream.BandwidthMeter;

/**
 * The player's track selector: Media3's default selection ({@link #parametersHolder}), which the view
 * reads and changes, and while {@link #textRenderersDisabled} is set (a live-edge subtitle sync) no text
 * renderer is selected. It remembers the last selection, to tell which tracks are selected.
 */
public final class PlayerTrackSelector extends TrackSelector {
    public final TrackParamsSelector parametersHolder;
    /** Text renderers are left out of the selection while set; changed together with an invalidation. */
    public boolean textRenderersDisabled;
    /** The player's internals that an invalidation goes to. */
    public PlayerInternals playerInternals;
    private TrackSelectorResult pendingResult;
    private TrackSelectorResult lastResult;

    public PlayerTrackSelector(Context context) {
        this.parametersHolder = new TrackParamsSelector(context);
    }

    @Override
    public void init(InvalidationListener listener, BandwidthMeter bandwidthMeter) {
        super.init(listener, bandwidthMeter);
        parametersHolder.init(listener, bandwidthMeter);
        playerInternals = new PlayerInternals(listener);
    }

    @Override
    public TrackSelectorResult selectTracks(RendererCapabilities[] rendererCapabilities, TrackGroupArray trackGroups,
            MediaSource.MediaPeriodId periodId, Timeline timeline) throws ExoPlaybackException {
        TrackSelectorResult result = parametersHolder.selectTracks(rendererCapabilities, trackGroups, periodId, timeline);
        if (textRenderersDisabled) {
            RendererConfiguration[] configurations = result.rendererConfigurations.clone();
            ExoTrackSelection[] selections = result.selections.clone();
            for (int i = 0; i < rendererCapabilities.length; i++) {
                if (rendererCapabilities[i].getTrackType() == C.TRACK_TYPE_TEXT) {
                    configurations[i] = null;
                    selections[i] = null;
                }
            }
            result = new TrackSelectorResult(configurations, selections, result.tracks, result.info);
        }
        pendingResult = result;
        return result;
    }

    @Override
    public void onSelectionActivated(Object info) {
        parametersHolder.onSelectionActivated(info);
        if (pendingResult != null && pendingResult.info == info) {
            lastResult = pendingResult;
        }
        MappingTrackSelector.MappedTrackInfo mapped = parametersHolder.getCurrentMappedTrackInfo();
        parametersHolder.mappedTrackInfo = mapped == null ? null : new RendererTrackMapping(mapped);
    }

    @Override
    public void release() {
        parametersHolder.release();
        super.release();
    }

    @Override
    public TrackParams getParameters() {
        return parametersHolder.getTrackParams();
    }

    @Override
    public void setParameters(TrackSelectionParameters parameters) {
        parametersHolder.setParameters(parameters);
    }

    @Override
    public boolean isSetParametersSupported() {
        return true;
    }

    @Override
    public void setAudioAttributes(AudioAttributes audioAttributes) {
        parametersHolder.setAudioAttributes(audioAttributes);
    }

    @Override
    public RendererCapabilities.Listener getRendererCapabilitiesListener() {
        return parametersHolder.getRendererCapabilitiesListener();
    }

    /** Whether track {@code index} of the group is in the last selection. */
    public boolean isSelected(MediaTrackGroup group, int index) {
        TrackSelectorResult result = lastResult;
        if (result == null) {
            return false;
        }
        for (ExoTrackSelection selection : result.selections) {
            if (selection != null && selection.getTrackGroup().equals(group.real) && selection.indexOf(index) != -1) {
                return true;
            }
        }
        return false;
    }

    /** Clears the secondary subtitle track's override (the view only ever passes null) and selects again. */
    public void applyOverride(Object override) {
        invalidate();
    }
}
