package unnamed;

import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;

/** Audio outputs coming and going (kind 3): the view applies its track and audio settings again. */
public final class AudioDeviceWatcher extends AudioDeviceCallback {
    private final ExoPlayerView view;

    public AudioDeviceWatcher(ExoPlayerView view, int kind) {
        this.view = view;
    }

    @Override
    public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
        view.updateTrackSelectionParameters();
    }

    @Override
    public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
        view.updateTrackSelectionParameters();
    }
}
