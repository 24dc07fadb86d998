package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.media.audiofx.AudioEffect;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ExoPlayerView implements gx3, LifecycleCallbacks {

    public PlayerTask pendingProgressTask;
    public Map extraParams;
    public long lastPositionMs;
    public PlayerTask stopRunnable;
    public long durationMs;
    public boolean autoPlayPending;
    public ow0 bootMediaSourceFactory;
    public DisplayController controller;
    public long subtitleDelayMs;
    public DisplaySwitchRequest mediaSource;
    public SubtitleSession primarySubtitleView;
    public DisplayChangeListener displayChangeListener;
    public SubtitleSource clippedMediaSource;
    public PendingTask pendingRunnable;
    public volatile LiveSyncState stateMachine;
    public long lastPosition;
    public String colorInfo;
    public boolean isPrimarySubtitleForced;
    public boolean isAudioEnabled;
    public boolean isFullscreen;
    public boolean isRendering;
    public String mediaId;
    public String mediaSourceId;
    public long bufferDurationUs;
    public boolean isReleased;
    public q61 trackSelector;
    public ContentRect audioSink;
    public int bufferSize;
    public int maxInputSize;
    public boolean isMuted;
    public int retryCount;
    public int appliedAudioSessionId;
    public VolumeController volumeController;
    public Integer maxHeight;
    public boolean hasPendingTracks;
    public Integer appliedModeId;
    public DisplayModeCandidate currentDisplayMode;
    public boolean hasAudioOnlyMode;
    public boolean isDisplayModeChanging;
    public Float displayRefreshOverride;
    public boolean isHandlingError;
    public boolean isDebug;
    public boolean isLive;
    public long lastSeekMs;
    public int activeTrackIndex;
    public boolean isDirty;
    public boolean isBuffering;
    public final Context context;
    public final int viewId;
    public final String instanceName;
    public final boolean useSurfaceView;
    public final Handler mainHandler;
    public final boolean isMainInstance;
    public View videoView;
    public final PlayerTask positionUpdater;
    public final PlayerTask bufferUpdater;
    public final View coverView;
    public final View overlayView;
    public final SubtitlePaint subtitlePaint;
    public final PlayerContainer containerView;
    public final PlayerHelper playerHelper;
    public final AnalyticsListenerAdapter analyticsListener;
    public final AnalyticsSink analyticsSink;
    public SubtitleRendererMode requestedRendererMode;
    public SubtitleRendererMode decoderPreference;
    public ScaleMode aspectRatioMode;
    public float playbackSpeed;
    public boolean surfaceAttached;
    public List trackList;
    public boolean applyEmbeddedStyles;
    public boolean applyEmbeddedFontSizes;
    public final PlayerListenerImpl playerListener;
    public de1 player;
    public final SecondarySubtitleOverlay secondarySubtitleOverlay;
    public Integer requestedTrackIndex;
    public List pendingTrackList;

    public final void applySubtitleState() {
        boolean showPrimary = isFullscreen && hasSsaSubtitles();

        SubtitleSession stream = primarySubtitleView;
        if (stream != null) {
            stream.setPrimaryVisible(showPrimary);
        }
        SecondarySubtitleOverlay overlay = secondarySubtitleOverlay;
        if (overlay == null) {
            lc2.n0("secondarySubtitleOverlay");
            throw null;
        }
        // Toggling primary visibility drops every held cue, so cues from the other mode are not
        // shown.
        if (overlay.primaryVisible != showPrimary) {
            overlay.primaryVisible = showPrimary;
            o91 overlayCue = (o91) (overlay.primaryCues = o91.u);
            overlay.primaryCueStart = null;
            overlay.displayedCues = overlayCue;
            overlay.displayedStart = null;
            overlay.invalidateCues();
        }

        SubtitleRendererMode prevPreference = decoderPreference;
        decoderPreference = SubtitleRendererMode.NATIVE;

        subtitlePaint.setVisibility(View.VISIBLE);

        subtitlePaint.setApplyEmbeddedStyles(applyEmbeddedStyles);
        subtitlePaint.setApplyEmbeddedFontSizes(applyEmbeddedFontSizes);
        SubtitleSession stream2 = primarySubtitleView;
        if (stream2 != null) {
            // The delay is multiplied by 1000, like the resync position below. It is 0 when there
            // is no clippedMediaSource.
            stream2.setTimeOffsetUs(clippedMediaSource == null ? 0L : subtitleDelayMs * 1000L);
        }

        // Resync the subtitle session to the current playback position
        if (showPrimary && !player.p()) {
            SubtitleSession stream3 = primarySubtitleView;
            if (stream3 != null) {
                long pos = player.L0();
                // Negative positions are skipped. The session is flagged for resync before
                // seeking.
                if (pos >= 0L) {
                    stream3.resyncPending = true;
                    stream3.seekToUs(pos * 1000L);
                }
            }
        }

        SubtitleRendererMode nextPreference = decoderPreference;
        // decoderPreference was just set to NATIVE, so nextPreference is always NATIVE here. The
        // event fires only when the previous preference was something else, and usesFallback is
        // then always false.
        if (prevPreference != nextPreference || SubtitleRendererMode.NATIVE != prevPreference) {
            Handler handler = PlayerEvents.handler;
            PlayerEvents.emit(lv2.u0(
                    new bs3("event", "subtitleRendererModeChanged"),
                    new bs3("requestedMode", requestedRendererMode.value),
                    new bs3("desiredMode", "native"),
                    new bs3("activeMode", nextPreference.value),
                    new bs3("usesFallback", SubtitleRendererMode.NATIVE != nextPreference),
                    new bs3("codec", colorInfo),
                    new bs3("isExternalSubtitle", isPrimarySubtitleForced),
                    new bs3("isBitmapSubtitle", isAudioEnabled)));
        }
        applyVideoLayout();
    }


    /**
     * Does nothing while rendering. Pending callbacks, audio session and display mode are torn
     * down before the player is unregistered and stopped.
     */
    public final void releasePlayer() {
        if (isRendering) return;
        clearCues();
        clearPendingRendererState();
        PlayerTask pending = pendingProgressTask;
        if (pending != null) mainHandler.removeCallbacks(pending);
        pendingProgressTask = null;
        clearStopRunnable();
        closeAudioEffectSession();
        retryCount = 0;
        resetDisplayMode();
        displayRefreshOverride = null;
        PlayerRegistry.INSTANCE.unregister(player);
        player.stop();
        player.q();
        q61 senderInstance = this.trackSelector;
        if (senderInstance != null) {
            ey0 c = senderInstance.c;
            zx0 zx = c.p();
            zx.getClass();
            yx0 yx = new yx0(zx);
            yx.R = false;
            c.v(new zx0(yx));
            coverView.setVisibility(View.VISIBLE);
            restorePlayer();
            return;
        }
        // Reached only when trackSelector was never set, after the player has already been
        // stopped.
        lc2.n0("trackSelector");
        throw null;
    }

    public final void clearSubtitleRenderer() {
        SubtitleSession session = primarySubtitleView;
        // The ink callback is detached before removal and release, so the released session cannot
        // call back into this view.
        if (session != null) {
            session.setOnInkChanged(null);
            subtitlePaint.removeView(session);
            session.released = true;
            session.release();
        }

        primarySubtitleView = null;
        pendingTrackList = o91.u;
        if (secondarySubtitleOverlay != null) {
            clearSecondarySubtitles();
        }
    }

    public final void releaseDisplayListener() {
        this.controller = null;
        this.mediaSource = null;
        mainHandler.removeCallbacks(positionUpdater);
        DisplayChangeListener listener = this.displayChangeListener;
        if (listener != null) {
            DisplayManager displayManager = (DisplayManager) this.context.getSystemService(DisplayManager.class);
            if (displayManager != null) {
                displayManager.unregisterDisplayListener(listener);
            }
        }
        this.displayChangeListener = null;
    }

    /**
     * Writes into a copy and swaps it in, so the previous map object is never changed. Later
     * entries overwrite earlier ones with the same key. Nothing happens when no params were set.
     */
    public final void updateExtraParams(bs3... entries) {
        Map current = this.extraParams;
        if (current == null) {
            return;
        }
        Map updated = new LinkedHashMap(current);
        for (bs3 entry : entries) {
            updated.put((String) entry.u, entry.v);
        }
        this.extraParams = updated;
    }

    public final void clearPendingRendererState() {
        PendingTask pending = pendingRunnable;
        if (pending != null) {
            mainHandler.removeCallbacks(pending);
        }
        pendingRunnable = null;
        // The volatile field is cleared before undoing, so readers see no sync in progress. The
        // undo runs only if this sync disabled tracks and the view is still live.
        LiveSyncState sm = stateMachine;
        stateMachine = null;
        if (sm != null && sm.textTracksDisabled && !isRendering && !isReleased) {
            q61 senderInstance = this.trackSelector;

            // An unset trackSelector ends in an exception here.
            if (senderInstance == null) {
                lc2.n0("trackSelector");
                throw null;
            }

            if (senderInstance.f) {
                senderInstance.f = false;

                me1 displayManager = senderInstance.a;
                if (displayManager != null) {
                    displayManager.B.g(10);
                }
            }

            q61 trackSelectorInstance = this.trackSelector;

            if (trackSelectorInstance == null) {
                lc2.n0("trackSelector");
                throw null;
            }

            zx0 parameters = trackSelectorInstance.i();
            yx0 parametersBuilder = new yx0(parameters);
            // Restores type 3 to disabled unless fullscreen, the opposite of startLiveEdgeSync
            // forcing it off.
            parametersBuilder.l(3, !isFullscreen);
            zx0 trackSelectionParameters = new zx0(parametersBuilder);
            trackSelectorInstance.c.h(trackSelectionParameters);
        }
    }

    public final void clearStopRunnable() {
        PlayerTask runnable = stopRunnable;
        if (runnable != null) {
            mainHandler.removeCallbacks(runnable);
        }
        stopRunnable = null;
    }

    public final void resetDisplayMode() {
        mainHandler.removeCallbacks(bufferUpdater);
        releaseDisplayListener();
        clearFrameRate();
        durationMs = 0L;
        autoPlayPending = false;
        // Only the "main" instance owns the window's display mode.
        if (!instanceName.equals("main")) {
            return;
        }
        Activity activity = findActivity();
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        Integer maxHeightLocal = this.maxHeight;
        // With no maxHeight the target is 0, which the platform treats as no preferred mode.
        int targetModeId = maxHeightLocal != null ? maxHeightLocal.intValue() : 0;
        // The window write is skipped when it already holds the target and no mode was applied by
        // this view.
        if (window.getAttributes().preferredDisplayModeId == targetModeId && appliedModeId == null) {
            return;
        }
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.preferredDisplayModeId = targetModeId;
        window.setAttributes(attrs);
        appliedModeId = null;
        isDisplayModeChanging = false;
        currentDisplayMode = null;
        // Records when the mode was last reset, in elapsed-realtime milliseconds.
        lastPosition = SystemClock.elapsedRealtime();
    }

    public final void clearCues() {

        o91 emptyCue = o91.u;

        SecondarySubtitleOverlay overlay = secondarySubtitleOverlay;

        if (overlay != null) {

            overlay.primaryCues = emptyCue;
            overlay.primaryCueStart = null;
            overlay.displayedCues = emptyCue;
            overlay.displayedStart = null;
            overlay.secondaryCues = emptyCue;

            if (overlay.pendingSecondaryCues != null) {
                overlay.pendingSecondaryCues = emptyCue;
            }

            overlay.invalidateCues();

        } else {

            subtitlePaint.setCues(emptyCue);

        }

    }

    public final void restartAtStartPosition() {
        // Runs only after release. The media restarts paused at the last recorded position.
        if (!isReleased) return;
        releaseForRestart();
        Map extras = extraParams;
        if (extras == null) return;
        Map modified = new LinkedHashMap(extras);
        modified.put("startPositionMs", lastPositionMs);
        modified.put("autoPlay", Boolean.FALSE);
        applyMediaOptions(modified);
    }

    public final void clearFrameRate() {
        // Surface.setFrameRate exists only from API 30.
        if (Build.VERSION.SDK_INT >= 30) {
            View view = videoView;
            SurfaceView surfaceView = view instanceof SurfaceView ? (SurfaceView) view : null;
            if (surfaceView != null) {
                Surface surface = surfaceView.getHolder().getSurface();
                if (surface != null && surface.isValid()) {
                    try {
                        // Drop any frame-rate hint left on the surface
                        surface.setFrameRate(0.0F, 0);
                    } catch (Throwable t) {
                    }
                }
            }
        }
    }

    public final void applyVideoLayout() {

        ViewGroup.LayoutParams rawParams = videoView.getLayoutParams();

        FrameLayout.LayoutParams videoParams =
                rawParams instanceof FrameLayout.LayoutParams
                        ? (FrameLayout.LayoutParams) rawParams
                        : null;

        if (videoParams == null) {
            videoParams =
                    new FrameLayout.LayoutParams(-1, -1, 17);
        }

        // Subtitle overlay defaults to full size, centered
        ViewGroup.LayoutParams overlayRawParams = subtitlePaint.getLayoutParams();

        FrameLayout.LayoutParams overlayParams =
                overlayRawParams instanceof FrameLayout.LayoutParams
                        ? (FrameLayout.LayoutParams) overlayRawParams
                        : null;

        if (overlayParams == null) {
            overlayParams =
                    new FrameLayout.LayoutParams(-1, -1, 17);
        }

        ScaleMode mode = this.aspectRatioMode;

        // Stretch mode → fill entire container
        if (mode == ScaleMode.STRETCH) {
            layoutVideoViews(
                    this,
                    videoParams,
                    overlayParams,
                    -1,
                    -1
            );
            return;
        }

        View view = containerView;

        int containerWidth = view.getWidth();
        int i = view.getHeight();

        // The stored width is multiplied by playbackSpeed here and in the content-rect values
        // below. Frame and content rect therefore share one horizontal factor.
        float correctedWidth = (float) bufferSize * playbackSpeed;
        float correctedHeight = (float) this.maxInputSize;

        // Without a usable container size or frame size there is nothing to scale against, so both
        // views simply fill the container.
        if (containerWidth <= 0 || i <= 0 || correctedWidth <= 0f || correctedHeight <= 0f) {
            layoutVideoViews(this, videoParams, overlayParams, -1, -1);
            return;
        }

        ContentRect state = this.audioSink;

        if (state == null || state.width <= 0 || state.height <= 0) {

            float c = (float) containerWidth;
            float d = (float) i;

            float viewAspect = c / d;
            float videoAspect = correctedWidth / correctedHeight;

            int width;
            int height;

            int ordinal = mode.ordinal();

            // Ordinal 0 fits the whole frame inside the container and ordinal 1 covers it. Any
            // other value takes the full container. Example: 1920x1080 around a 4:3 frame fits to
            // 1440x1080, while cover gives 1920x1440 and overflows vertically.
            if (ordinal != 0) {

                if (ordinal != 1) {

                    if (ordinal != 2) {
                        w30.k();
                        return;
                    }

                    width = -1;
                    height = -1;

                } else if (viewAspect > videoAspect) {

                    width = containerWidth;
                    height = vv2.P(c / videoAspect);

                } else {

                    width = vv2.P(d * videoAspect);
                    height = i;

                }

            } else if (viewAspect > videoAspect) {

                width = vv2.P(d * videoAspect);
                height = i;

            } else {

                width = containerWidth;
                height = vv2.P(c / videoAspect);

            }

            // Sizes are clamped to at least 1 so a rounded-down value never collapses the view.
            int finalWidth = width < 1 ? 1 : width;
            int finalHeight = height < 1 ? 1 : height;

            layoutVideoViews(
                    this,
                    videoParams,
                    overlayParams,
                    finalWidth,
                    finalHeight
            );

            return;
        }

        float contentLeft2 = state.left * playbackSpeed;
        float contentTop2 = state.top;
        float contentWidth2 = state.width * playbackSpeed;
        float contentHeight2 = state.height;

        boolean fillMode = mode == ScaleMode.ZOOM_TO_FILL;

        VideoLayout layout;

        // The fallback covers the container at its own size with no offset, and each side is
        // clamped to at least 1.
        if (
                containerWidth <= 0 ||
                        i <= 0 ||
                        correctedWidth <= 0f ||
                        correctedHeight <= 0f ||
                        contentWidth2 <= 0f ||
                        contentHeight2 <= 0f
        ) {

            int safeWidth = containerWidth < 1 ? 1 : containerWidth;
            int safeHeight = i < 1 ? 1 : i;

            layout = new VideoLayout(safeWidth, safeHeight, 0, 0);

        } else {

            // Fits or fills the content rect, not the whole frame, then scales the full frame by
            // the same factor. Example: a 1920x1080 container with a 1920x1080 frame and a content
            // rect at top 140, 1920x800 (aspect 2.4). Fill gives 2592x1080 and scale 1.35, so the
            // frame becomes 2592x1458 with margins -336 and -189. Fit gives 1920x800 and scale 1,
            // so the margins are 0 and 0 and the rect is centred.
            float c = (float) containerWidth;
            float d = (float) i;

            float viewAspect = c / d;
            float videoAspect = contentWidth2 / contentHeight2;

            bs3 scaledSize;

            if (fillMode) {

                if (viewAspect > videoAspect) {

                    scaledSize = new bs3(c, c / videoAspect);

                } else {

                    scaledSize = new bs3(videoAspect * d, d);

                }

            } else {

                if (viewAspect > videoAspect) {

                    scaledSize = new bs3(videoAspect * d, d);

                } else {

                    scaledSize = new bs3(c, c / videoAspect);

                }
            }

            float finalWidth = ((Number) scaledSize.u).floatValue();
            float finalHeight = ((Number) scaledSize.v).floatValue();

            float scale = finalWidth / contentWidth2;

            int correctedWidth2 = vv2.P(correctedWidth * scale);
            if (correctedWidth2 < 1) correctedWidth2 = 1;

            int correctedHeight2 = vv2.P(correctedHeight * scale);
            if (correctedHeight2 < 1) correctedHeight2 = 1;

            float offsetX = (c - finalWidth) / 2.0f;
            float offsetY = (d - finalHeight) / 2.0f;

            int marginLeft = vv2.P(offsetX - contentLeft2 * scale);
            int marginTop = vv2.P(offsetY - contentTop2 * scale);

            layout = new VideoLayout(
                    correctedWidth2,
                    correctedHeight2,
                    marginLeft,
                    marginTop
            );

        }

        View videoView = this.videoView;

        int videoWidth = layout.width;
        int videoHeight = layout.height;
        int marginStartPx = layout.leftMargin;
        int marginTopPx = layout.topMargin;

        // The video view gets top-start gravity so the margins computed above place it. Negative
        // margins push the frame past the container edges, and only the content rect stays aligned
        // to the container.
        applyLayoutParams(
                videoView,
                videoParams,
                videoWidth,
                videoHeight,
                8388659,
                marginStartPx,
                marginTopPx
        );

        // Subtitle overlay
        if (hasSsaSubtitles()) {

            applyLayoutParams(
                    subtitlePaint,
                    overlayParams,
                    videoWidth,
                    videoHeight,
                    8388659,
                    marginStartPx,
                    marginTopPx
            );

        } else {

            applyLayoutParams(
                    subtitlePaint,
                    overlayParams,
                    -1,
                    -1,
                    17,
                    0,
                    0
            );

        }
    }

    public final void startLiveEdgeSync() {
        LiveSyncState sm = stateMachine;
        // No-op while another sync is pending or posted, or once the view is rendering or
        // released. This keeps at most one LiveSyncTask in flight.
        if (sm == null || isRendering || isReleased || pendingRunnable != null || sm.taskPosted) return;
        // The first call sets flag f and disables type 3 on the track selector. A later call
        // proceeds only once the player no longer reports type 3.
        if (!sm.textTracksDisabled) {
            sm.textTracksDisabled = true;
            q61 senderInstance = this.trackSelector;
            if (senderInstance == null) {
                lc2.n0("trackSelector");
                throw null;
            }
            if (!senderInstance.f) {
                senderInstance.f = true;
                me1 displayManager = senderInstance.a;
                if (displayManager != null) {
                    displayManager.B.g(10);
                }
            }
            q61 trackSelectorInstance = this.trackSelector;
            if (trackSelectorInstance == null) {
                lc2.n0("trackSelector");
                throw null;
            }
            zx0 zx0Val = trackSelectorInstance.i();
            yx0 yx = new yx0(zx0Val);
            yx.l(3, true);
            zx0 zxVal = new zx0(yx);
            trackSelectorInstance.c.h(zxVal);
        }
        if (sm.textTracksDisabled && this.player.c0().a(3)) return;
        de1 p = this.player;
        SubtitleSource ka = this.clippedMediaSource;
        if (ka == null) return;
        List list = this.trackList;
        long j = subtitleDelayMs * 1000L;
        long liveOffset = computeLiveOffsetMs();
        // taskPosted is set before posting so a re-entrant call returns early. If the post is
        // rejected, the track changes are undone.
        sm.taskPosted = true;
        Handler handler = new Handler(p.l.D);
        if (!handler.post(new LiveSyncTask(this, sm, ka, j, liveOffset, list, p))) {
            clearPendingRendererState();
        }
    }

    public final void closeAudioEffectSession() {
        Context context = this.context;
        int sessionId = this.appliedAudioSessionId;
        // Only a positive id was ever opened, so only that sends a close broadcast. The id is
        // reset either way, so a close goes out at most once per applied session.
        if (sessionId != 0 && sessionId > 0) {
            try {
                Intent intent = new Intent(AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION);
                intent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, sessionId);
                intent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, context.getPackageName());
                context.sendBroadcast(intent);
            } catch (Throwable t) {
            }
            this.appliedAudioSessionId = 0;
            return;
        }

        this.appliedAudioSessionId = 0;
    }

    public final void resumeLiveEdge() {
        if (isReleased) return;
        boolean seekedToEdge = false;
        cc5 window = getCurrentWindow();
        // When the window reports h, the player is moved with B() and c(). Otherwise it seeks to
        // its own current position.
        if (window != null && window.h) {
            seekedToEdge = true;
        }
        de1 p = player;
        if (seekedToEdge) {
            p.B();
            player.c();
        } else {
            seekTo(p.L0(), true);
        }
        player.R(true);
        Log.w("LandetecLive", "resumeLiveEdge seekedToEdge=" + seekedToEdge);
        Handler handler = PlayerEvents.handler;
        Map resume = lv2.u0(new bs3("event", "liveEdgeResumed"), new bs3("seekedToEdge", seekedToEdge));
        Map snapshot = buildPlaybackInfo();
        // The snapshot is added after the resume fields, so on a key clash the snapshot value
        // wins.
        Map merged = new LinkedHashMap();
        ((LinkedHashMap<Object, Object>) merged).putAll((Map) resume);
        ((LinkedHashMap<Object, Object>) merged).putAll(snapshot);
        PlayerEvents.emit(merged);
    }

    /**
     * Returns one TrackRef per format in a type-3 group that passes isClosedCaptionFormat. The
     * list is empty when none match.
     */
    public final ArrayList getAudioTracks() {
        ArrayList list = new ArrayList();
        ArrayList list2 = getTracksOfType(3);
        Iterator iterator = list2.iterator();
        while (iterator.hasNext()) {
            te5 rawTrackGroup = (te5) iterator.next();

            ie5 trackGroup = rawTrackGroup.b;
            trackGroup.getClass();

            int trackGroupCount = rawTrackGroup.a;

            for (int i = 0; i < trackGroupCount; i++) {
                uq1 format = rawTrackGroup.a(i);
                format.getClass();

                if (isClosedCaptionFormat(format)) {

                    list.add(new TrackRef(
                            trackGroup,
                            i,
                            rawTrackGroup.c(i)
                    ));

                }
            }
        }
        return list;
    }

    /**
     * Both fields are summed and multiplied by 1000. For example, 200 and 300 give 500000.
     */
    public final long computeLiveOffsetMs() {
        return (subtitleDelayMs + bufferDurationUs) * 1000L;
    }
}
