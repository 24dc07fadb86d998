/*
 * Unlike ExoPlayerImpl, this wraps a separate ExoPlayer, so the surface and size fields here are
 * not updated by that player's own surface handling.
 */
package unnamed;

import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.LoadControl;
import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.TrackSelector;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Media3's shrunk ExoPlayer implementation: builds a real ExoPlayer from the
 * {@link PlayerBuilder} and gives the members the player code reads, and the internals it inlines
 * (listener sets, surface handling, renderers, playback looper, video size) through the real player's public calls.
 */
public final class VideoPlayer {
    /** The player's internal side as the shrunk code reads it. */
    public static final class Internals {
        public final Looper playbackLooper;

        Internals(Looper playbackLooper) {
            this.playbackLooper = playbackLooper;
        }
    }

    /** Receives the player's messages (the GL view's frame metadata target). */
    public interface MessageTarget {
        void handleMessage(int type, Object payload);
    }

    final ExoPlayer player;
    private final Map<Object, Object> bridges = new HashMap<>();
    public final PlayerListeners listeners;
    public final PlaybackAnalytics analyticsCollector;
    public final Looper looper;
    /** The player's renderers. */
    public final Renderer[] renderers;
    public final SurfaceCallbacks componentListener = new SurfaceCallbacks(this);
    public final MessageTarget frameMetadataListener = (type, payload) -> glViewOfMetadata = payload;
    public GlVideoSurfaceView glSurfaceView;
    public SurfaceHolder surfaceHolder;
    public TextureView textureView;
    public Surface ownedSurface;
    public boolean holderIsVideoOutput;
    public int surfaceWidth;
    /** The repeat mode and video size as last reported, kept by the player's own listener. */
    public int repeatMode;
    public VideoSize videoSize;
    /** The player's internals: {@code internalPlayer.playbackLooper} is the playback looper. */
    public final Internals internalPlayer;
    public int surfaceHeight;
    private Object glViewOfMetadata;

    public VideoPlayer(PlayerBuilder builder) {
        ExoPlayer.Builder real = new ExoPlayer.Builder(builder.context, builder.renderersFactory);
        if (builder.trackSelectorSupplier != null) {
            real.setTrackSelector((TrackSelector) builder.trackSelectorSupplier.invoke());
        }
        if (builder.loadControlSupplier != null) {
            real.setLoadControl((LoadControl) builder.loadControlSupplier.invoke());
        }
        if (builder.mediaSourceFactorySupplier != null) {
            real.setMediaSourceFactory((MediaSource.Factory) builder.mediaSourceFactorySupplier.invoke());
        }
        real.setPauseAtEndOfMediaItems(builder.pauseAtEndOfMedia);
        real.setWakeMode(builder.wakeMode);
        real.setUseLazyPreparation(builder.useLazyPreparation);
        this.player = real.build();
        this.looper = player.getApplicationLooper();
        this.renderers = new Renderer[player.getRendererCount()];
        for (int i = 0; i < renderers.length; i++) {
            renderers[i] = player.getRenderer(i);
        }
        this.internalPlayer = new Internals(player.getPlaybackLooper());
        this.repeatMode = player.getRepeatMode();
        this.videoSize = player.getVideoSize();
        player.addListener(new Player.Listener() {
            @Override
            public void onRepeatModeChanged(int mode) {
                repeatMode = mode;
            }

            @Override
            public void onVideoSizeChanged(VideoSize size) {
                videoSize = size;
            }
        });
        this.listeners = new PlayerListeners(this::addListener, this::removeListener);
        this.analyticsCollector = new PlaybackAnalytics(new PlayerListeners(
                listener -> addAnalyticsListener((AnalyticsListener) listener), this::removeAnalyticsListener));
    }

    public void addListener(Object listener) {
        player.addListener((Player.Listener) listener);
    }

    public void removeListener(Object listener) {
        player.removeListener((Player.Listener) listener);
    }

    public void addAnalyticsListener(AnalyticsListener listener) {
        AnalyticsListenerBridge bridge = new AnalyticsListenerBridge(listener);
        bridges.put(listener, bridge);
        player.addAnalyticsListener(bridge);
    }

    private void removeAnalyticsListener(Object listener) {
        Object bridge = bridges.remove(listener);
        if (bridge instanceof AnalyticsListenerBridge) {
            player.removeAnalyticsListener((AnalyticsListenerBridge) bridge);
        }
    }

    /** Throws unless called on the player's application thread. */
    public void verifyApplicationThread() {
        Checks.checkState(Looper.myLooper() == looper);
    }

    /** Detaches the surface callbacks from the holder and texture view they were added to. */
    public void removeSurfaceCallbacks() {
        if (textureView != null) {
            if (textureView.getSurfaceTextureListener() == componentListener) {
                textureView.setSurfaceTextureListener(null);
            }
            textureView = null;
        }
        if (glSurfaceView != null) {
            glSurfaceView.videoSurfaceListeners.remove(componentListener);
            glSurfaceView = null;
        }
        if (surfaceHolder != null) {
            surfaceHolder.removeCallback(componentListener);
            surfaceHolder = null;
        }
    }

    public PlayerMessage createMessage(MessageTarget target) {
        return new PlayerMessage(target);
    }

    /** Makes the surface (or none) the video output. */
    public void setVideoOutput(Object output) {
        // Any non-null output that is not a Surface throws ClassCastException at this cast.
        if (output == null) {
            player.clearVideoSurface();
        } else {
            player.setVideoSurface((Surface) output);
        }
    }

    /**
     * Only stores the size. ExoPlayerImpl also tells listeners and renderers when the surface size
     * changes.
     */
    public void onSurfaceSizeChanged(int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
    }

    /**
     * Forwards to the wrapped player only: surfaceHolder, holderIsVideoOutput and
     * componentListener's callback stay as they were, unlike in ExoPlayerImpl.
     */
    public void setVideoSurfaceHolder(SurfaceHolder holder) {
        player.setVideoSurfaceHolder(holder);
    }

    public void clearVideoSurface() {
        player.clearVideoSurface();
    }

    public TracksInfo getCurrentTracks() {
        return new TracksInfo(player.getCurrentTracks());
    }

    public TimelineInfo getCurrentTimeline() {
        return new TimelineInfo(player.getCurrentTimeline());
    }

    /** The player's application looper. */
    public Looper getApplicationLooper() {
        return looper;
    }

    public int getCurrentMediaItemIndex() {
        return player.getCurrentMediaItemIndex();
    }

    public MediaItem getCurrentMediaItem() {
        return player.getCurrentMediaItem();
    }

    public PlaybackParameters getPlaybackParameters() {
        return player.getPlaybackParameters();
    }

    public int getPlaybackSuppressionReason() {
        return player.getPlaybackSuppressionReason();
    }

    public boolean getPlayWhenReady() {
        return player.getPlayWhenReady();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        player.setPlayWhenReady(playWhenReady);
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public int getPlaybackState() {
        return player.getPlaybackState();
    }

    public long getDuration() {
        return player.getDuration();
    }

    public long getBufferedPosition() {
        return player.getBufferedPosition();
    }

    public long getCurrentLiveOffset() {
        return player.getCurrentLiveOffset();
    }

    public boolean isLoading() {
        return player.isLoading();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public void setMediaItem(MediaItem item, long startPositionMs) {
        player.setMediaItem(item, startPositionMs);
    }

    public void seekTo(long positionMs) {
        player.seekTo(positionMs);
    }

    /** Seeks to the default position (the live edge of a live window). */
    public void seekToDefaultPosition() {
        player.seekToDefaultPosition();
    }

    /** Prepares the player. */
    public void prepare() {
        player.prepare();
    }

    public void setRepeatMode(int repeatMode) {
        player.setRepeatMode(repeatMode);
    }

    /** Sets the audio attributes, and whether the player handles audio focus. */
    public void setAudioAttributes(PlayerAudioAttributes attributes, boolean handleAudioFocus) {
        player.setAudioAttributes(attributes.real(), handleAudioFocus);
    }

    public void setVolume(float volume) {
        player.setVolume(volume);
    }

    public void setSkipSilenceEnabled(boolean enabled) {
        player.setSkipSilenceEnabled(enabled);
    }

    public void setPlaybackSpeed(PlaybackSpeed speed) {
        player.setPlaybackSpeed(speed.speed);
    }

    public void stop() {
        player.stop();
    }

    public void clearMediaItems() {
        player.clearMediaItems();
    }

    /**
     * Releases only the wrapped player. Unlike ExoPlayerImpl's release, it neither removes the
     * surface callbacks nor releases ownedSurface.
     */
    public void release() {
        player.release();
    }
}
