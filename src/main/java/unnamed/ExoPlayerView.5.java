package unnamed;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.display.DisplayManager;
import android.media.AudioManager;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Size;
import android.view.PixelCopy;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Holds one player view's state and settings, and reports them as PlayerChannel events. Only the
 * view set as PlayerChannel.activeView sends state, and a released view never does.
 */
public final class ExoPlayerView implements gx3, sb3 {
    public Map extraParams;
    public ArrayList lastAudioTrackMapping;
    public boolean isReleased;
    public long lastPositionMs;
    public long lastPlayedAtMs;
    public boolean skipSilenceEnabled;
    public LoadController controller;
    public AssParserFactory assParserFactory;
    public long subtitleDelayMs;
    public PrimarySubtitleView primarySubtitleView;
    public DisplayModeListener secondaryDisplayListener;
    public boolean hasAudioFocus;
    public PlayerTask stateUpdateTask;
    public long audioDelayMs;
    public long lastPosition;
    public DecoderConfig decoderConfig;
    public int volumeBoostLevel;
    public int bufferingCount;
    public int appliedAudioSessionId;
    public String mediaTitle;
    public boolean subtitleLoadingTracked;
    public Integer pendingTrackId;
    public String mediaUri;
    public String qualityLabel;
    public boolean isSeekPending;
    public TrackSelectorHolder trackSelector;
    public CropRect cropRect;
    public int videoWidth;
    public int videoHeight;
    public volatile boolean isStopping;
    public int bufferSize;
    public RendererHelper rendererHelper;
    public boolean isDirty;
    public Float displayRefreshOverride;
    public int maxInputSize;
    public boolean isMuted;
    public boolean isHandlingError;
    public final Context context;
    public final boolean enableOverlay;
    public final Handler mainHandler;
    public final boolean useSurfaceView;
    public View videoView;
    public final PeriodicTask positionUpdater;
    public final PeriodicTask bufferUpdater;
    public final DisplayModeListener displayListener;
    public final View blackOverlayTop;
    public final PlaybackHelper playbackHelper;
    public final AudioFormatHolder audioFormatHolder;
    public boolean preferFfmpeg;
    /**
     * Volatile, so a mode written by setPlayerOptions is seen by reads on other threads without
     * extra locking.
     */
    public volatile DoviCompatMode doviCompatMode;
    public boolean audioEffectsEnabled;
    public String frameRateSwitchingBehavior;
    public String audioOutputMode;
    public Set passthroughCodecs;
    public String audioOutputFormat;
    public boolean downmixToStereo;
    public final AudioDelayListener audioDelayListener;
    public final AudioDeviceListener audioDeviceCallback;
    public Map httpHeaders;
    public SubtitleRendererMode requestedSubtitleRendererMode;
    public SubtitleRendererMode subtitleRendererMode;
    public PendingRequest pendingRequest;
    public boolean tunnelingDisabled;
    public List subtitleItems;
    public final PlayerErrorHandler errorHandler;
    public final ArrayList externalSubtitles;
    public final PlayerEventListener playerListener;
    public de1 player;
    public final SecondarySubtitleOverlay secondarySubtitleOverlay;
    public Integer requestedTrackIndex;

    /**
     * Returns null when the timeline is empty, or when the index from j0() does not fit it.
     * Callers must handle null.
     */
    public final cc5 getCurrentWindow() {
        dc5 timeline = player.v0();
        if (!timeline.p()) {
            try {
                return timeline.m(player.j0(), new cc5(), 0L);
            } catch (IndexOutOfBoundsException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * At most one state update is pending at a time. A non-null stateUpdateTask means one is
     * already posted; refreshStateUpdates clears it so a new one can be posted.
     */
    public final void scheduleStateUpdate() {
        if (stateUpdateTask != null) {
            return;
        }
        PlayerTask task = stateUpdateTask = new PlayerTask(this, 11);
        mainHandler.post(task);
    }

    public final Map buildStateMap() {
        long durationMs = player.getDuration();
        long bufferedMs = player.X();

        de1 player2 = player;
        player2.u1();
        sr5 videoSize = player2.l0;

        // Only reported while an external subtitle is still loading during active playback
        boolean subtitleLoading = false;
        // Only counted while the tracking flag is set and the player state is neither 1 nor 4.
        if (subtitleLoadingTracked && player.a0() != 1 && player.a0() != 4) {
            List items = subtitleItems;
            if (items == null || !items.isEmpty()) {
                Iterator iterator = items.iterator();
                while (iterator.hasNext()) {
                    if (((ExternalSubtitle) iterator.next()).loading) {
                        subtitleLoading = true;
                        break;
                    }
                }
            }
        }

        de1 player3 = player;
        player3.u1();
        int repeatMode = player3.H;
        // Maps 1 to "one" and 2 to "all". Every other value reports as "off".
        String repeatModeName = repeatMode != 1 ? repeatMode != 2 ? "off" : "all" : "one";

        cc5 window = getCurrentWindow();
        Long liveEdgeMs = null;
        // liveEdgeMs stays null unless all three window checks pass and the converted value is
        // above zero.
        if (window != null && window.a() && window.g && window.h) {
            long edgeMs = uo5.o0(window.k);
            if (edgeMs > 0L) {
                liveEdgeMs = edgeMs;
            }
        }

        // Non-positive duration and buffered values are reported as 0. isBuffering is also true
        // while a load controller is set.
        return lv2.u0(
                new bs3("positionMs", player.L0()),
                new bs3("durationMs", durationMs > 0 ? durationMs : 0L),
                new bs3("bufferedMs", bufferedMs > 0 ? bufferedMs : 0L),
                new bs3("isPlaying", player.e0()),
                new bs3("isBuffering", player.a0() == 2 || controller != null),
                new bs3("isSubtitleLoading", subtitleLoading),
                new bs3("playWhenReady", player.p() && player.s0() == 0),
                new bs3("playbackSpeed", (double) player.d().a),
                new bs3("videoWidth", videoSize.a),
                new bs3("videoHeight", videoSize.b),
                new bs3("repeatMode", repeatModeName),
                new bs3("skipSilenceEnabled", skipSilenceEnabled),
                new bs3("audioDelayMs", audioDelayMs),
                new bs3("subtitleDelayMs", subtitleDelayMs),
                new bs3("volumeBoostLevel", volumeBoostLevel),
                new bs3("subtitleRendererMode", subtitleRendererMode.value),
                new bs3("subtitleRendererModeRequested", requestedSubtitleRendererMode.value),
                new bs3("liveEdgeMs", liveEdgeMs)
        );
    }

    /**
     * Answers result exactly once on every path, with null when no frame can be taken. Zero video
     * dimensions, a missing or zero-sized view and errors all answer null.
     */
    public final void captureFrame(rb3 result) {
        // The video size is read once here, so an async copy uses the same values it started with.
        int width = videoWidth;
        int height = videoHeight;
        if (width > 0 && height > 0) {
            View view = videoView;
            if (view instanceof SurfaceView) {
                // No copy is attempted from a SurfaceView while an error is being handled.
                if (isHandlingError) {
                    result.success(null);
                    return;
                }
                SurfaceView surfaceView = (SurfaceView) view;
                Surface surface = surfaceView.getHolder().getSurface();
                if (surface != null && surface.isValid() && surfaceView.getWidth() > 0 && surfaceView.getHeight() > 0) {
                    Size size = scaleSizeToLimit(surfaceView.getWidth(), surfaceView.getHeight());
                    Bitmap bitmap = Bitmap.createBitmap(size.getWidth(), size.getHeight(), Bitmap.Config.ARGB_8888);
                    try {
                        // PixelCopy answers on mainHandler. The bitmap and result pass to the
                        // callback, so nothing is recycled or answered here on success.
                        PixelCopy.request(surfaceView, bitmap, new FrameCopyCallback(this, bitmap, result, width, height), mainHandler);
                        return;
                    } catch (Throwable e) {
                        // The request threw, so this path still owns the bitmap. It frees it and
                        // answers the result here.
                        bitmap.recycle();
                        result.success(null);
                        return;
                    }
                }
                result.success(null);
                return;
            } else if (view instanceof TextureView) {
                TextureView textureView = (TextureView) view;
                if (textureView.getWidth() > 0 && textureView.getHeight() > 0) {
                    Size size = scaleSizeToLimit(textureView.getWidth(), textureView.getHeight());
                    // The TextureView copy is synchronous. The bitmap is cropped, its map is built
                    // against the video size rather than the view size, and then it is recycled.
                    Bitmap bitmap = textureView.getBitmap(size.getWidth(), size.getHeight());
                    if (bitmap == null) {
                        result.success(null);
                        return;
                    }
                    CropRect crop = cropBitmapToContent(bitmap, width, height);
                    result.success(crop != null ? crop.toMap(width, height) : null);
                    bitmap.recycle();
                    return;
                }
                result.success(null);
                return;
            } else {
                result.success(null);
                return;
            }
        }
        result.success(null);
    }

    /**
     * Clears per-media state and overrides before stopping, then rebuilds the selector parameters
     * with R set to false. The state sent at the end reflects the cleared values.
     */
    public final void reset() {
        pendingTrackId = null;
        mediaUri = null;
        qualityLabel = null;
        trackSelector.applyOverride(null);
        secondarySubtitleOverlay.clear();
        resetSubtitleOverlay();
        extraParams = null;
        lastPositionMs = 0L;
        player.stop();
        player.q();

        ey0 selector = trackSelector.selector;
        zx0 parameters = selector.p();
        yx0 builder = new yx0(parameters);
        builder.R = false;
        selector.v(new zx0(builder));
        resetTrackSelection();

        Handler handler = mainHandler;
        PeriodicTask updater = bufferUpdater;
        // Removing first keeps a single pending buffer update, restarted 2 s from now.
        handler.removeCallbacks(updater);
        handler.postDelayed(updater, 2000L);
        blackOverlayTop.setVisibility(0);
        sendState();
    }

    /**
     * A zero timestamp means never played. elapsedRealtime is monotonic, so wall-clock changes do
     * not affect this. Example: played at 50,000 and now 58,000 gives 8,000, which is under
     * 10,000, so true.
     */
    public final boolean wasPlayedRecently() {
        return lastPlayedAtMs != 0L && SystemClock.elapsedRealtime() - lastPlayedAtMs < 10000L;
    }

    /**
     * Keeps periodic state updates running only while the overlay is enabled, no seek is pending,
     * playWhenReady holds and the state is 2 or 3. Otherwise it cancels the pending task.
     */
    public final void refreshStateUpdates() {
        if (!enableOverlay) {
            return;
        }
        if (!isSeekPending) {
            boolean playWhenReady = player.p();
            int state = player.a0();
            if (playWhenReady && (state == 2 || state == 3)) {
                scheduleStateUpdate();
                return;
            }
        }
        PlayerTask task = stateUpdateTask;
        if (task != null) {
            mainHandler.removeCallbacks(task);
        }
        stateUpdateTask = null;
    }

    public final void sendState() {
        if (isReleased) {
            return;
        }
        if (PlayerChannel.activeView == this) {
            Map state = buildStateMap();
            Map event;
            if (state.isEmpty()) {
                event = Collections.singletonMap("event", "state");
            } else {
                // Copies into a new map so "event" can be added without changing the map
                // buildStateMap returned.
                AbstractMap copy = new LinkedHashMap<>(state);
                copy.put("event", "state");
                event = copy;
            }
            PlayerChannel.sendEvent(event);
        }
    }

    public final int getTrackCount(int trackType) {
        return getSelectableTracks(trackType).size();
    }

    public final void sendSubtitleSelection(int trackId, String how, boolean selected) {
        PlayerChannel.sendEvent(lv2.u0(
                new bs3("event", "subtitleSelection"),
                new bs3("trackId", trackId),
                new bs3("how", how),
                new bs3("selected", selected),
                new bs3("externalCount", externalSubtitles.size()),
                new bs3("textTrackCount", getSelectableTracks(3).size())
        ));
    }

    public final void unregisterListeners() {
        // Clears the global handler only if it is still this view's, so a handler registered later
        // by another view stays in place.
        if (PlayerErrorRegistry.activeHandler == errorHandler) {
            PlayerErrorRegistry.activeHandler = null;
        }
        if (audioDeviceCallback != null) {
            AudioManager audioManager = context.getSystemService(AudioManager.class);
            if (audioManager != null) {
                audioManager.unregisterAudioDeviceCallback(audioDeviceCallback);
            }
        }
        DisplayModeListener listener = displayListener;
        if (listener != null) {
            DisplayManager displayManager = context.getSystemService(DisplayManager.class);
            if (displayManager != null) {
                displayManager.unregisterDisplayListener(listener);
            }
        }
        mainHandler.removeCallbacks(bufferUpdater);
    }

    public final void sendSyncDelays() {
        PlayerChannel.sendEvent(lv2.u0(
                new bs3("event", "syncDelays"),
                new bs3("audioDelayMs", audioDelayMs),
                new bs3("subtitleDelayMs", subtitleDelayMs)
        ));
    }

    public final void setAudioDelay(Object obj) {
        // Clamped to ±2000 ms, for example 3500 becomes 2000. An unchanged value returns early,
        // with no seek and no events.
        long delayMs = j10.o(parseDelayMs(obj), -2000L, 2000L);
        if (audioDelayMs == delayMs) {
            return;
        }
        audioDelayMs = delayMs;
        audioDelayListener.delayMs = (int) j10.o(delayMs, -5000L, 5000L);

        // Seek to the current position so the new delay takes effect right away
        int state = player.a0();
        // The seek is skipped when r() is null or the state is 1 or 4. A negative position seeks
        // to 0.
        if (player.r() != null && state != 1 && state != 4) {
            long pos = player.L0();
            player.i1(pos < 0L ? 0L : pos);
        }

        sendSyncDelays();
        sendState();
    }

    public final void sendTracksChanged() {
        bs3 event = new bs3("event", "tracksChanged");
        bs3 videoCount = new bs3("videoTrackCount", getTrackCount(2));
        bs3 audioCount = new bs3("audioTrackCount", getTrackCount(1));
        bs3 textCount = new bs3("textTrackCount", getTrackCount(3));

        ArrayList captionTracks = getAllTracks();
        ArrayList captionList = new ArrayList<>(id0.p0(captionTracks, 10));
        int size = captionTracks.size();
        for (int i = 0; i < size; i++) {
            TrackRef track = (TrackRef) captionTracks.get(i);
            // Caption ids are 1-based list positions.
            int id = i + 1;
            uq1 format = track.group.d[track.index];
            int channel = format.L;
            // CEA-708 tracks are labelled "Service N" and others "CCN". N is the channel L, or the
            // id when L is -1. Example: the second non-708 track with L of -1 becomes "CC2".
            String label = lc2.f(format.o, "application/cea-708")
                    ? channel != -1 ? "Service " + channel : "Service " + id
                    : channel != -1 ? "CC" + channel : "CC" + id;
            String language = format.d != null ? format.d : "";
            captionList.add(lv2.u0(new bs3("id", id), new bs3("label", label), new bs3("language", language)));
        }

        PlayerChannel.sendEvent(lv2.u0(
                event,
                videoCount,
                audioCount,
                textCount,
                new bs3("closedCaptionTracks", captionList),
                new bs3("subtitleRendererMode", subtitleRendererMode.value),
                new bs3("subtitleRendererModeRequested", requestedSubtitleRendererMode.value)
        ));

        // Map each audio track group to the name of the renderer it was assigned to
        gv2 mappedTrackInfo = trackSelector.selector.c;
        Map rendererByGroup;
        if (mappedTrackInfo == null) {
            rendererByGroup = p91.u;
        } else {
            rendererByGroup = new LinkedHashMap<>();
            int rendererCount = mappedTrackInfo.a;
            for (int i = 0; i < rendererCount; i++) {
                // Only renderers whose type b[i] is 1 are mapped.
                if (mappedTrackInfo.b[i] == 1) {
                    String rendererName;
                    try {
                        de1 currentPlayer = player;
                        currentPlayer.u1();
                        rendererName = currentPlayer.g[i].getName();
                    } catch (Throwable e) {
                        // If reading the renderer name throws, its index is used as the name
                        // instead.
                        rendererName = "renderer " + i;
                    }
                    je5 groups = mappedTrackInfo.c[i];
                    int groupCount = groups.a;
                    for (int j = 0; j < groupCount; j++) {
                        rendererByGroup.put(groups.a(j), rendererName);
                    }
                }
            }
        }

        ArrayList audioTracks = new ArrayList<>();
        ArrayList audioGroups = getTracksOfType(1);
        int groupsSize = audioGroups.size();
        // Positions are 1-based and keep counting across groups.
        int position = 1;
        for (int g = 0; g < groupsSize; g++) {
            te5 group = (te5) audioGroups.get(g);
            String renderer = (String) rendererByGroup.get(group.b);
            // Groups that no mapped renderer covers are labelled "unmapped".
            if (renderer == null) {
                renderer = "unmapped";
            }
            int length = group.a;
            for (int i = 0; i < length; i++) {
                uq1 format = group.a(i);
                String codec = format.o != null ? format.o : "";
                String language = format.d != null ? format.d : "";
                audioTracks.add(lv2.u0(
                        new bs3("position", position),
                        new bs3("groupId", group.b.b),
                        new bs3("codec", codec),
                        new bs3("channels", format.G),
                        new bs3("language", language),
                        new bs3("renderer", renderer),
                        new bs3("selected", group.e[i]),
                        new bs3("supported", group.c(i))
                ));
                position++;
            }
        }

        // Sent only when the list is non-empty and differs by equals from the last one sent, so an
        // unchanged mapping is not resent.
        if (!audioTracks.isEmpty() && !audioTracks.equals(lastAudioTrackMapping)) {
            lastAudioTrackMapping = audioTracks;
            boolean split = hd0.U0((Iterable) rendererByGroup.values()).size() > 1;
            PlayerChannel.sendEvent(lv2.u0(
                    new bs3("event", "audioTrackMapping"),
                    new bs3("splitAcrossRenderers", split),
                    new bs3("tracks", audioTracks)
            ));
        }
    }

    /**
     * Only keys present with the expected type change anything, and an unchanged value is ignored.
     * Changes to ffmpeg and passthrough only set isDirty; they are not applied here.
     */
    public final void setPlayerOptions(Object options) {
        Map map = options instanceof Map ? (Map) options : null;
        if (map != null) {
            Object preferFfmpegValue = map.get("preferFfmpeg");
            Boolean preferFfmpegOption = preferFfmpegValue instanceof Boolean ? (Boolean) preferFfmpegValue : null;
            if (preferFfmpegOption != null && !Boolean.valueOf(preferFfmpeg).equals(preferFfmpegOption)) {
                preferFfmpeg = preferFfmpegOption;
                isDirty = true;
            }

            // The passthrough values are read from PlayerChannel statics, not from the map. The
            // map key only triggers the copy, so those statics must be set before this call.
            String passthroughMode = PlayerChannel.passthroughMode;
            if (map.containsKey("passthroughMode") && !lc2.f(audioOutputMode, passthroughMode)) {
                audioOutputMode = passthroughMode;
                isDirty = true;
            }
            Set codecs = PlayerChannel.passthroughCodecs;
            if (map.containsKey("passthroughCodecs") && !lc2.f(passthroughCodecs, codecs)) {
                passthroughCodecs = codecs;
                isDirty = true;
            }
            String passthroughOutput = PlayerChannel.passthroughOutput;
            if (map.containsKey("passthroughOutput") && !lc2.f(audioOutputFormat, passthroughOutput)) {
                audioOutputFormat = passthroughOutput;
                isDirty = true;
            }

            Object downmixValue = map.get("downmixToStereo");
            Boolean downmix = downmixValue instanceof Boolean ? (Boolean) downmixValue : null;
            if (downmix != null && !Boolean.valueOf(downmixToStereo).equals(downmix)) {
                downmixToStereo = downmix;
                // Stereo downmix also stays forced on while muted.
                setStereoDownmix(downmixToStereo || isMuted);
            }

            Object doviValue = map.get("doviCompatMode");
            String doviMode = doviValue instanceof String ? (String) doviValue : null;
            if (doviMode != null) {
                // Applied on every string given, with no comparison to the current mode.
                doviCompatMode = DoviCompatModeParser.parse(doviMode);
            }

            Object tunnelingValue = map.get("tunnelingDisabled");
            Boolean tunneling = tunnelingValue instanceof Boolean ? (Boolean) tunnelingValue : null;
            if (tunneling != null && !Boolean.valueOf(tunnelingDisabled).equals(tunneling)) {
                tunnelingDisabled = tunneling;
                // Also updates the global PlayerChannel flag, and the player is reloaded for the
                // change to apply.
                PlayerChannel.tunnelingDisabled = tunneling;
                reloadPlayer();
            }

            Object effectsValue = map.get("allowExternalAudioEffects");
            Boolean effects = effectsValue instanceof Boolean ? (Boolean) effectsValue : null;
            if (effects != null && !Boolean.valueOf(audioEffectsEnabled).equals(effects)) {
                audioEffectsEnabled = effects;
                if (audioEffectsEnabled) {
                    enableAudioEffects();
                } else {
                    disableAudioEffects();
                }
            }

            String behavior = null;
            Object behaviorValue = map.get("frameRateSwitchingBehavior");
            if (behaviorValue != null) {
                String text = behaviorValue.toString();
                if (text != null) {
                    String trimmed = q15.P0(text).toString();
                    if (trimmed != null) {
                        // Locale.ROOT keeps lowercasing independent of the device locale. If
                        // q15.x0 holds for the lowercased text, "disabled" is used instead.
                        String lower = trimmed.toLowerCase(Locale.ROOT);
                        behavior = q15.x0(lower) ? "disabled" : lower;
                    }
                }
            }

            if (behavior != null && !lc2.f(frameRateSwitchingBehavior, behavior)) {
                frameRateSwitchingBehavior = behavior;
                Float frameRate = displayRefreshOverride;
                // The frame rate override is reapplied to the display or reported. Outside the
                // isScaleOnDeviceOrTv branch, the display rate is reset first.
                if (isScaleOnDeviceOrTv()) {
                    if (frameRate != null) {
                        applyDisplayFrameRate(frameRate);
                    }
                } else {
                    resetDisplayRate();
                    if (frameRate != null) {
                        reportFrameRate(this, frameRate, null, null, false, null, null, null, 112);
                    }
                }
            }
        }
    }

    public final void sendVolumeBoost() {
        PlayerChannel.sendEvent(lv2.u0(
                new bs3("event", "volumeBoost"),
                new bs3("level", volumeBoostLevel)
        ));
    }

    public final void setCropRect(Object obj) {
        Map map = obj instanceof Map ? (Map) obj : null;
        if (map != null) {
            // "clear": true removes the crop. Otherwise all four of w, h, x and y must be numbers,
            // or nothing changes.
            if (lc2.f(map.get("clear"), Boolean.TRUE)) {
                if (cropRect != null) {
                    cropRect = null;
                    applyCropRect();
                }
            } else {
                Object widthValue = map.get("w");
                Number widthNumber = widthValue instanceof Number ? (Number) widthValue : null;
                if (widthNumber != null) {
                    int width = widthNumber.intValue();
                    Object heightValue = map.get("h");
                    Number heightNumber = heightValue instanceof Number ? (Number) heightValue : null;
                    if (heightNumber != null) {
                        // intValue truncates fractional numbers, for example 12.7 becomes 12.
                        int height = heightNumber.intValue();
                        Object xValue = map.get("x");
                        Number xNumber = xValue instanceof Number ? (Number) xValue : null;
                        if (xNumber != null) {
                            int x = xNumber.intValue();
                            Object yValue = map.get("y");
                            Number yNumber = yValue instanceof Number ? (Number) yValue : null;
                            if (yNumber != null) {
                                int y = yNumber.intValue();
                                CropRect rect = new CropRect(width, height, x, y);
                                // The crop is reapplied only when the rectangle actually changes.
                                if (!rect.equals(cropRect)) {
                                    cropRect = rect;
                                    applyCropRect();
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
