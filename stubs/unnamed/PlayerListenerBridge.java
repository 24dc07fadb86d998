package unnamed;

import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;

/**
 * Part of the player stand-in: hands the real Media3 player's callbacks to a shrunk listener
 * ({@link ny3}), each with its shrunk argument types and order.
 */
final class PlayerListenerBridge implements Player.Listener {
    final ny3 listener;

    PlayerListenerBridge(ny3 listener) {
        this.listener = listener;
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        listener.A(new ue5(tracks));
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        listener.E(reason, oldPosition, newPosition);
    }

    @Override
    public void onRenderedFirstFrame() {
        listener.K();
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        listener.V(isLoading);
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        listener.a(videoSize);
    }

    @Override
    public void onAudioSessionIdChanged(int audioSessionId) {
        listener.d(audioSessionId);
    }

    @Override
    public void onCues(CueGroup cueGroup) {
        listener.e(new tn0(cueGroup));
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        listener.f(error);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        listener.r(reason, playWhenReady);
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
        listener.t(reason, mediaItem);
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        listener.v(playbackState);
    }
}
