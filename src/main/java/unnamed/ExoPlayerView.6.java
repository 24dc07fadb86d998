package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Player view driven by method-channel calls. It reports changes through publishState and
 * PlayerChannel events, and releases and rebuilds its player across app pause and resume.
 */
public final class ExoPlayerView implements PlaybackListener2, LifecycleCallbacks {
    public ProgressTask pendingProgressTask;
    public ArrayList trackList;
    public long savedPositionMs;
    public long lastPositionMs;
    public PlaybackSession playbackSession;
    public boolean isPrepared;
    public DisplayModeSwitcher displayModeSwitcher;
    public boolean skipSilenceEnabled;
    public PlayerEventListener eventListener;
    public PlaybackHelper playbackHelper;
    public long subtitleDelayMs;
    public SubtitleOverlayView subtitleOverlayView;
    public PlayerCallback pendingCallback;
    public boolean sourcePrepared;
    public ScheduledTask scheduledTask;
    public String sourceUrl;
    public int volumeBoostLevel;
    public int videoWidth;
    public int videoHeight;
    public String primarySubtitleUrl;
    public boolean primarySubtitleExternal;
    public boolean primarySubtitleForced;
    public String primarySubtitleLabel;
    public boolean primarySubtitlePending;
    public boolean wasSuspended;
    public Integer subtitleTrackIndex;
    public Integer pendingSubtitleIndex;
    public Integer subtitleGroupIndex;
    public boolean releaseOnStop;
    public String pendingSubtitleUrl;
    public String subtitleLanguage;
    public String pendingSubtitleFormat;
    public Boolean subtitleForced;
    public long startPositionMs;
    public Boolean subtitleDefault;
    public String subtitleMimeType;
    public boolean isSuspended;
    public Integer audioTrackIndex;
    public boolean resumeRequested;
    public TrackSelector trackSelector;
    public TrackState trackState;
    public int audioChannelCount;
    public String mimeTypeHint;
    public boolean isLive;
    public int errorCount;
    public int bufferingCount;
    public DecoderState decoderState;
    public boolean isRendering;
    public Float displayRefreshOverride;
    public boolean isReleased;
    public int surfaceWidth;
    public int surfaceHeight;
    public boolean isAttached;
    public boolean isDirty;
    public long lastSeekMs;
    public final Context context;
    public final int viewId;
    public final boolean useSurfaceView;
    public final Handler mainHandler;
    public View videoView;
    public final PlayerCallback surfaceCallback;
    public final View shutterView;
    public final View overlayView;
    public final SubtitlePainter primarySubtitlePainter;
    public final SubtitlePainter secondarySubtitlePainter;
    public final boolean enableOverlay;
    public final ViewConfig viewConfig;
    public final VolumeBooster volumeBooster;
    public Set supportedFormats;
    public String label;
    public boolean audioPassthrough;
    public final AudioHelper audioHelper;
    public final DisplayHelper displayHelper;
    public SubtitleRendererMode subtitleRendererMode;
    public SubtitleRendererMode activeSubtitleRendererMode;
    public ZoomMode zoomMode;
    public String mediaType;
    public boolean tunnelingDisabled;
    public final ArrayList externalSubtitleConfigs;
    public final PlayerListenerImpl playerListener;
    public final AnalyticsListenerImpl analyticsListener;
    public Player player;
    public final SecondarySubtitleOverlay secondarySubtitleOverlay;
    public Integer cachedModeId;

    /**
     * Returns the ten diagnostic entries and logs them as one space-separated warning line.
     */
    public final Map collectPlaybackDiagnostics() {
        TimelineWindow window = currentWindow();
        String url = sourceUrl;
        // A null sourceUrl is passed as an empty string. A null result is reported as "unknown".
        String mimeType = resolveMimeType(url == null ? "" : url, mimeTypeHint, mediaType);
        Boolean live = isLive;
        KeyValue liveEntry = new KeyValue("isLive", live);
        // With no current window, both window flags are reported as false rather than null.
        Boolean windowLive = window != null ? window.isLive() : false;
        KeyValue windowLiveEntry = new KeyValue("windowIsLive", windowLive);
        Boolean windowDynamic = window != null ? window.isDynamic : false;
        KeyValue windowDynamicEntry = new KeyValue("windowIsDynamic", windowDynamic);
        String mimeTypeValue = mimeType == null ? "unknown" : mimeType;
        KeyValue[] entries = new KeyValue[10];
        entries[0] = liveEntry;
        entries[1] = windowLiveEntry;
        entries[2] = windowDynamicEntry;
        entries[3] = new KeyValue("sourceMimeType", mimeTypeValue);
        Long duration = player.getDuration();
        entries[4] = new KeyValue("durationMs", duration);
        Long position = player.getCurrentPosition();
        entries[5] = new KeyValue("positionMs", position);
        Long bufferedPosition = player.getBufferedPosition();
        entries[6] = new KeyValue("bufferedPositionMs", bufferedPosition);
        Long liveOffset = player.getCurrentLiveOffset();
        entries[7] = new KeyValue("liveOffsetMs", liveOffset);
        Boolean loading = player.isLoading();
        entries[8] = new KeyValue("isLoading", loading);
        Boolean playWhenReady = player.getPlayWhenReady();
        entries[9] = new KeyValue("playWhenReady", playWhenReady);
        Map map = MapUtils.mapOf(entries);
        Log.w("LandetecLive", CollectionUtils.joinToString((Iterable) map.entrySet(), " ", null, null, new EntryFormatter(7), 30));
        return map;
    }

    public final void setRepeatMode(Object args) {
        String modeName = "all";
        int repeatMode = 0;
        // Numeric input 1 maps to 1 and 2 maps to 2. Every other number, and any input that is
        // neither a Number nor a Map, maps to 0.
        if (args instanceof Number) {
            int value = ((Number) args).intValue();
            if (value != 1) {
                if (value == 2) {
                    repeatMode = 2;
                }
            } else {
                repeatMode = 1;
            }
        } else if (args instanceof Map) {
            Object mode = ((Map) args).get("mode");
            String text;
            if (mode == null || (text = mode.toString()) == null) {
                text = "";
            }
            // Map input is trimmed and lower-cased, so " RepeatAll " and "all" both give 2.
            // Unrecognised or missing text gives 0.
            String normalized = TextUtil.trim(text).toString().toLowerCase(Locale.ROOT);
            switch (normalized) {
                case "repeatall":
                    repeatMode = 2;
                    break;
                case "repeatone":
                    repeatMode = 1;
                    break;
                case "all":
                    repeatMode = 2;
                    break;
                case "one":
                    repeatMode = 1;
                    break;
                default:
                    break;
            }
        }
        Player current = player;
        current.verifyApplicationThread();
        // Nothing is sent when the mode is unchanged, so repeated calls with the same value
        // produce no event and no publishState.
        if (current.repeatMode == repeatMode) {
            return;
        }
        player.setRepeatMode(repeatMode);
        Handler handler = PlayerChannel.mainHandler;
        KeyValue event = new KeyValue("event", "repeatModeChanged");
        Player updated = player;
        updated.verifyApplicationThread();
        // The mode is read back from the player, not taken from the request. The event therefore
        // reports what the player holds: 1 maps to "one", 2 to "all", anything else to "off".
        int newMode = updated.repeatMode;
        if (newMode != 1) {
            if (newMode != 2) {
                modeName = "off";
            }
        } else {
            modeName = "one";
        }
        PlayerChannel.sendEvent(MapUtils.mapOf(event, new KeyValue("repeatMode", modeName)));
        publishState();
    }

    public final void resumeFromBackground() {
        if (!isSuspended) {
            return;
        }
        isSuspended = false;
        wasSuspended = false;
        resumeRequested = false;
        shutterView.setVisibility(View.VISIBLE);
        prepareVideoSurface();
        // The old player was released in suspendToBackground, so a new one is built. Settings and
        // the subtitle renderer mode are applied to it before restoreSource loads the source
        // again.
        player = createPlayer();
        // Cleared so the new player is treated as not yet having a prepared source.
        sourcePrepared = false;
        applyPlayerSettings();
        applySubtitleRendererMode();
        restoreSource();
    }

    /**
     * Any value that is not a Boolean, directly or under "enabled", turns skip-silence off. The
     * settings are reapplied only on a real change.
     */
    public final void setSkipSilence(Object args) {
        boolean enabled;
        if (args instanceof Boolean) {
            enabled = (Boolean) args;
        } else if (args instanceof Map) {
            Object value = ((Map) args).get("enabled");
            Boolean flag;
            if (value instanceof Boolean) {
                flag = (Boolean) value;
            } else {
                flag = null;
            }
            if (flag != null) {
                enabled = flag;
            } else {
                enabled = false;
            }
        } else {
            enabled = false;
        }
        if (skipSilenceEnabled == enabled) {
            return;
        }
        skipSilenceEnabled = enabled;
        player.setSkipSilenceEnabled(enabled);
        applyPlayerSettings();
        publishState();
    }

    /**
     * Returns true only when a new config was appended. It does nothing when a pending subtitle
     * index is already set or there is no pending url.
     */
    public final boolean addPendingExternalSubtitle() {
        if (pendingSubtitleIndex == null) {
            String url = pendingSubtitleUrl;
            if (url != null) {
                ArrayList configs = this.externalSubtitleConfigs;
                int size = configs.size();
                for (int i = 0; i < size; i++) {
                    // already registered
                    if (Checks.areEqual(((SubtitleConfig) configs.get(i)).uri, parseUri(url))) {
                        return false;
                    }
                }
                String format = pendingSubtitleFormat;
                SubtitleConfigBuilder builder = new SubtitleConfigBuilder(parseUri(url));
                builder.selectionFlags = 0;
                // The id is 10000 plus the list size before the add, so the first external
                // subtitle gets "10000", the second "10001". Entries are only appended here, which
                // keeps list index i tied to id 10000+i.
                builder.id = String.valueOf(configs.size() + 10000);
                String mimeType = subtitleMimeTypeOf(format);
                if (mimeType != null) {
                    builder.mimeType = MimeTypeUtil.normalize(mimeType);
                }
                configs.add(new SubtitleConfig(builder));
                return true;
            }
        }
        return false;
    }

    public final void setSubtitleDelay(Object args) {
        long delayMs = parseMillis(args);
        Set registry = MediaUtil.registry;
        // The delay is clamped to ±5000 ms, so 7000 becomes 5000 and -9000 becomes -5000. The
        // comparison uses the clamped value, so an out-of-range repeat is a no-op.
        long clamped = RangeUtils.coerceLong(delayMs, -5000L, 5000L);
        if (subtitleDelayMs == clamped) {
            return;
        }
        subtitleDelayMs = clamped;
        KeyValue[] preferences = new KeyValue[1];
        Long value = clamped;
        preferences[0] = new KeyValue("subtitleDelayMs", value);
        // The clamped value is persisted before the timing refreshes run, so the stored preference
        // matches what is applied.
        savePreferences(preferences);
        refreshSubtitleTiming();
        refreshSecondarySubtitles();
        refreshSubtitleOffset();
        publishState();
    }

    public final SubtitleTrackRef findExternalSubtitleTrack(String url) {
        Uri uri = parseUri(url);
        ArrayList configs = this.externalSubtitleConfigs;
        int size = configs.size();
        int index = -1;
        for (int i = 0; i < size; i++) {
            if (Checks.areEqual(((SubtitleConfig) configs.get(i)).uri, uri)) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            // external subtitle tracks carry ids starting at 10000
            index += 10000;
            String trackId = String.valueOf(index);
            ReadOnlyListIterator iterator = player.getCurrentTracks().groups.listIterator(0);
            while (iterator.hasNext()) {
                TrackGroupInfo info = (TrackGroupInfo) iterator.next();
                MediaTrackGroup group = info.group;
                if (group.type == 3) {
                    int length = info.length;
                    for (int j = 0; j < length; j++) {
                        String formatId = info.getFormat(j).id;
                        Set registry = MediaUtil.registry;
                        // A format id may carry a prefix before a colon, so "3:10002" matches
                        // track id "10002" as well as the bare "10002". The leading colon stops
                        // "110002" from matching.
                        if (formatId != null && (formatId.equals(trackId) || StringUtil.endsWith(formatId, ":".concat(trackId), false))) {
                            return new SubtitleTrackRef(group, j, info.getTrackSupport(j));
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * A missing or unrecognised "mode" key falls back to NATIVE. A call with no key therefore
     * switches to NATIVE rather than leaving the mode alone.
     */
    public final void setSubtitleRendererMode(Object args) {
        Map map;
        if (args instanceof Map) {
            map = (Map) args;
        } else {
            map = null;
        }
        Object mode;
        String key;
        if (map != null && (mode = map.get("mode")) != null) {
            key = mode.toString();
        } else {
            key = null;
        }
        SubtitleRendererMode selected = null;
        Iterator iterator = SubtitleRendererMode.ENTRIES.iterator();
        while (iterator.hasNext()) {
            Object entry = iterator.next();
            if (((SubtitleRendererMode) entry).key.equals(key)) {
                selected = (SubtitleRendererMode) entry;
                break;
            }
        }
        if (selected == null) {
            selected = SubtitleRendererMode.NATIVE;
        }
        if (subtitleRendererMode == selected) {
            return;
        }
        subtitleRendererMode = selected;
        applySubtitleRendererMode();
    }

    /**
     * Walks the ContextWrapper chain down to the first Activity. Activity is itself a
     * ContextWrapper, so it is found inside the loop. Returns null if the chain ends without one.
     */
    public final Activity findActivity() {
        for (Context current = this.context; current instanceof ContextWrapper; current = ((ContextWrapper) current).getBaseContext()) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
        }
        return null;
    }

    public final void setVolumeBoost(Object args) {
        int level;
        if (args instanceof Number) {
            level = ((Number) args).intValue();
        } else if (args instanceof Map) {
            Object value = ((Map) args).get("level");
            Number number;
            if (value instanceof Number) {
                number = (Number) value;
            } else {
                number = null;
            }
            if (number != null) {
                level = number.intValue();
            } else {
                level = 0;
            }
        } else {
            level = 0;
        }
        // The level is kept within 0..10, and the target gain is level × 200. For example, level 3
        // gives 600, and 25 clamps to 10, giving 2000.
        int clamped = RangeUtils.coerceInt(level, 0, 10);
        if (volumeBoostLevel == clamped) {
            return;
        }
        volumeBoostLevel = clamped;
        volumeBooster.setTargetGain(clamped * 200);
        updateAudioEffects();
        publishState();
    }

    /**
     * The isSuspended guard makes this idempotent. A "stop" with releaseOnStop followed by
     * "appPaused" tears the player down once, not twice.
     */
    public final void suspendToBackground() {
        if (!isSuspended) {
            // The position must be read before release, because the old player is discarded below.
            // resumeFromBackground works from a fresh instance.
            savedPositionMs = player.getCurrentPosition();
            isSuspended = true;
            wasSuspended = true;
            stopProgressUpdates();
            ProgressTask progressTask = pendingProgressTask;
            Handler handler = this.mainHandler;
            if (progressTask != null) {
                handler.removeCallbacks(progressTask);
            }
            pendingProgressTask = null;
            cancelBufferingCheck();
            ScheduledTask task = scheduledTask;
            if (task != null) {
                handler.removeCallbacks(task);
            }
            scheduledTask = null;
            cancelLetterboxDetection();
            errorCount = 0;
            resetErrorState();
            displayRefreshOverride = null;
            restoreDisplayMode();
            // Both listeners are detached before stop and release, so callbacks raised by the
            // teardown do not reach playerListener or analyticsListener.
            player.removeListener(playerListener);
            Player current = player;
            current.verifyApplicationThread();
            AnalyticsDispatcher analytics = current.analyticsCollector;
            AnalyticsListenerImpl listener = this.analyticsListener;
            analytics.listeners.remove(listener);
            VolumeBooster booster = this.volumeBooster;
            VolumeBooster.EXECUTOR.execute(new VolumeBoosterTask(booster, 2));
            // The surface is cleared before stop, clearMediaItems and release. The player is also
            // dropped from PlayerTracker before it is released.
            player.clearVideoSurface();
            PlayerTracker.INSTANCE.forget(player);
            player.stop();
            player.clearMediaItems();
            player.release();
            videoView.setVisibility(View.GONE);
            View view = videoView;
            if (view instanceof SurfaceView) {
                ((SurfaceView) view).getHolder().setFormat(PixelFormat.TRANSPARENT);
            }
        }
    }

    /**
     * A missing or unrecognised "mode" key falls back to FIT, so an empty call resets the zoom.
     */
    public final void setZoomMode(Object args) {
        Map map;
        if (args instanceof Map) {
            map = (Map) args;
        } else {
            map = null;
        }
        Object mode;
        String key;
        if (map != null && (mode = map.get("mode")) != null) {
            key = mode.toString();
        } else {
            key = null;
        }
        ZoomMode selected = null;
        Iterator iterator = ZoomMode.ENTRIES.iterator();
        while (iterator.hasNext()) {
            Object entry = iterator.next();
            if (((ZoomMode) entry).key.equals(key)) {
                selected = (ZoomMode) entry;
                break;
            }
        }
        if (selected == null) {
            selected = ZoomMode.FIT;
        }
        if (zoomMode == selected) {
            return;
        }
        zoomMode = selected;
        applyZoomMode();
    }

    /**
     * When the primary subtitle url already resolves to text/x-ssa, this returns true without
     * scanning tracks. Otherwise only selected type-3 formats count, and the mime type is compared
     * ignoring case.
     */
    public final boolean hasAssSubtitles() {
        if (!Checks.areEqual(subtitleMimeTypeOf(primarySubtitleUrl), "text/x-ssa")) {
            ReadOnlyListIterator iterator = player.getCurrentTracks().groups.listIterator(0);
            while (iterator.hasNext()) {
                TrackGroupInfo info = (TrackGroupInfo) iterator.next();
                if (info.group.type != 3) {
                    continue;
                }
                int length = info.length;
                for (int i = 0; i < length; i++) {
                    if (info.selected[i] && "text/x-ssa".equalsIgnoreCase(info.getFormat(i).sampleMimeType)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    public final ArrayList getSortedTrackGroups(int trackType) {
        ReadOnlyList groups = player.getCurrentTracks().groups;
        ArrayList list = new ArrayList<>();
        int size = groups.size();
        for (int i = 0; i < size; i++) {
            Object group = groups.get(i);
            if (((TrackGroupInfo) group).group.type == trackType) {
                list.add(group);
            }
        }
        // With fewer than two groups there is nothing to order, and the player's order is returned
        // as is.
        if (list.size() >= 2) {
            ArrayList idLists = new ArrayList<>(list.size());
            int count = list.size();
            for (int i = 0; i < count; i++) {
                String groupId = ((TrackGroupInfo) list.get(i)).group.id;
                ArrayList idParts = null;
                if (groupId.length() != 0) {
                    // Each id is split on ':' and every part must parse as an integer. For
                    // example, "1:3" gives [1, 3]. An empty id or any non-numeric part gives null.
                    Iterable parts = TextUtil.split(groupId, new char[]{':'}, 0, 6);
                    ArrayList numbers = new ArrayList<>(IterableUtils.collectionSizeOrDefault(parts, 10));
                    boolean numeric = true;
                    for (String part : (Iterable<String>) parts) {
                        Integer number = StringUtil.toIntOrNull(part);
                        if (number == null) {
                            numeric = false;
                            break;
                        }
                        numbers.add(number);
                    }
                    if (numeric) {
                        idParts = numbers;
                    }
                }
                // ids that are not colon-separated numbers keep the player's order
                if (idParts == null) {
                    return list;
                }
                idLists.add(idParts);
            }
            // The sort runs over positions rather than the groups themselves, so idLists.get(i)
            // stays paired with list.get(i) inside the comparator.
            IndexRange indices = ListUtils.indices(list);
            TrackIdComparator comparator = new TrackIdComparator(this, idLists);
            Iterable order = CollectionUtils.sortedWith(indices, new ComparatorAdapter(comparator, 1));
            ArrayList sorted = new ArrayList<>(IterableUtils.collectionSizeOrDefault(order, 10));
            for (Number index : (Iterable<Number>) order) {
                sorted.add((TrackGroupInfo) list.get(index.intValue()));
            }
            return sorted;
        }
        return list;
    }

    /**
     * Every handled branch replies exactly once through result. Unknown or null method names get
     * notImplemented. Any Throwable is reported as a MEDIA3_VIEW_ERROR with its message, or
     * "Unknown error" when there is none.
     */
    public final void onMethodCall(MethodInvocation call, MethodResult result) {
        Object arguments = call.arguments;
        try {
            String method = call.method;
            if (method != null) {
                switch (method) {
                    case "disableSubtitleTrack": {
                        // The choice is saved first, with forceSubtitlesDisabledOnStart set and
                        // both stored selections nulled, so it persists beyond this session.
                        KeyValue[] preferences = new KeyValue[3];
                        Boolean disabled = Boolean.TRUE;
                        preferences[0] = new KeyValue("forceSubtitlesDisabledOnStart", disabled);
                        preferences[1] = new KeyValue("primarySubtitleSelection", null);
                        preferences[2] = new KeyValue("closedCaptionTrackId", null);
                        savePreferences(preferences);
                        TrackSelector selector = this.trackSelector;
                        if (selector == null) {
                            // Reaching this with trackSelector unset throws. The catch below turns
                            // that into an error reply.
                            Checks.throwUninitialized("trackSelector");
                            throw null;
                        }
                        TrackParams params = selector.getParameters();
                        TrackParamsBuilder builder = new TrackParamsBuilder(params);
                        // Overrides for type 3 are cleared before the type is disabled, so no
                        // earlier subtitle override remains.
                        builder.clearOverridesOfType(3);
                        builder.setTrackTypeDisabled(3, true);
                        TrackParams updated = new TrackParams(builder);
                        selector.parametersHolder.set(updated);
                        primarySubtitleUrl = null;
                        primarySubtitleExternal = false;
                        primarySubtitleForced = false;
                        primarySubtitleLabel = null;
                        primarySubtitlePending = false;
                        SecondarySubtitleOverlay overlay = secondarySubtitleOverlay;
                        if (overlay == null) {
                            Checks.throwUninitialized("secondarySubtitleOverlay");
                            throw null;
                        }
                        overlay.setOverlayVisible(false);
                        subtitleGroupIndex = null;
                        subtitleLanguage = null;
                        subtitleForced = null;
                        subtitleDefault = null;
                        subtitleMimeType = null;
                        subtitleTrackIndex = null;
                        applyPlayerSettings();
                        SubtitleOverlayView overlayView = subtitleOverlayView;
                        if (overlayView != null) {
                            overlayView.setPrimaryVisible(false);
                        }
                        applySubtitleRendererMode();
                        updateSubtitleVisibility();
                        publishState();
                        result.success(null);
                        return;
                    }
                    case "appResumed":
                        // Audio media is never suspended or resumed on app lifecycle calls. Only
                        // non-audio media tears down its player here.
                        if (!Checks.areEqual(mediaType, "audio")) {
                            onAppResumed();
                        }
                        result.success(null);
                        return;
                    case "setSubtitleDelay":
                        setSubtitleDelay(arguments);
                        result.success(null);
                        return;
                    case "setSubtitleTrack":
                        setSubtitleTrack(arguments instanceof Map ? (Map) arguments : null);
                        result.success(null);
                        return;
                    case "setSkipSilence":
                        setSkipSilence(arguments);
                        result.success(null);
                        return;
                    case "addExternalSubtitle":
                        addExternalSubtitle(arguments instanceof Map ? (Map) arguments : null);
                        result.success(null);
                        return;
                    case "setZoomMode":
                        setZoomMode(arguments);
                        result.success(null);
                        return;
                    case "configureSubtitleStyle":
                        configureSubtitleStyle(arguments instanceof Map ? (Map) arguments : null);
                        result.success(null);
                        return;
                    case "resumeLive":
                        resumeLive();
                        publishState();
                        result.success(null);
                        return;
                    case "setLetterboxCrop":
                        setLetterboxCrop(arguments);
                        result.success(null);
                        return;
                    case "setClosedCaptionTrack":
                        setClosedCaptionTrack(arguments instanceof Map ? (Map) arguments : null);
                        result.success(null);
                        return;
                    case "setSubtitleRendererMode":
                        setSubtitleRendererMode(arguments);
                        result.success(null);
                        return;
                    case "play":
                        player.setPlayWhenReady(true);
                        player.setPlayWhenReady(true);
                        publishState();
                        result.success(null);
                        return;
                    case "seek": {
                        long positionMs;
                        if (arguments instanceof Number) {
                            positionMs = ((Number) arguments).longValue();
                        } else if (arguments instanceof Map) {
                            Object value = ((Map) arguments).get("positionMs");
                            Number number;
                            if (value instanceof Number) {
                                number = (Number) value;
                            } else {
                                number = null;
                            }
                            if (number != null) {
                                positionMs = number.longValue();
                            } else {
                                // A missing or non-numeric position seeks to 0.
                                positionMs = 0L;
                            }
                        } else {
                            positionMs = 0L;
                        }
                        player.seekTo(positionMs);
                        publishState();
                        result.success(null);
                        return;
                    }
                    case "stop":
                        stopPlayback();
                        // Plain stop keeps the player. Only with releaseOnStop and non-audio media
                        // is it also suspended and this view unregistered from PlayerChannel.
                        if (releaseOnStop && !Checks.areEqual(mediaType, "audio")) {
                            suspendToBackground();
                            PlayerChannel.unregister(this);
                        }
                        result.success(null);
                        return;
                    case "pause":
                        player.setPlayWhenReady(false);
                        publishState();
                        result.success(null);
                        return;
                    case "setDecoderPreferences":
                        setDecoderPreferences(arguments);
                        result.success(null);
                        return;
                    case "setSource":
                        setSource(arguments);
                        result.success(null);
                        return;
                    case "setVolume": {
                        float volume;
                        if (arguments instanceof Number) {
                            volume = ((Number) arguments).floatValue();
                        } else if (arguments instanceof Map) {
                            Object value = ((Map) arguments).get("volume");
                            Number number;
                            if (value instanceof Number) {
                                number = (Number) value;
                            } else {
                                number = null;
                            }
                            if (number != null) {
                                volume = number.floatValue();
                            } else {
                                volume = 100.0F;
                            }
                        } else {
                            volume = 100.0F;
                        }
                        // The volume arrives as a percentage and is scaled to 0..1. For example,
                        // 40 gives 0.4 and 150 clamps to 1.0. A missing value counts as 100, which
                        // is full volume.
                        player.setVolume(RangeUtils.coerceFloat(volume / 100.0F, 0.0F, 1.0F));
                        result.success(null);
                        return;
                    }
                    case "configureSecondarySubtitleStyle":
                        configureSecondarySubtitleStyle(arguments instanceof Map ? (Map) arguments : null);
                        result.success(null);
                        return;
                    case "setVolumeBoost":
                        setVolumeBoost(arguments);
                        result.success(null);
                        return;
                    case "release":
                        releasePlayer();
                        // This follows the same rule as "stop": the extra teardown and
                        // unregistering happen only with releaseOnStop and non-audio media.
                        if (releaseOnStop && !Checks.areEqual(mediaType, "audio")) {
                            suspendToBackground();
                            PlayerChannel.unregister(this);
                        }
                        result.success(null);
                        return;
                    case "appPaused":
                        if (!Checks.areEqual(mediaType, "audio")) {
                            suspendToBackground();
                        }
                        result.success(null);
                        return;
                    case "setSpeed": {
                        // A missing or non-numeric speed gives 1.0. No range is enforced here.
                        float speed = 1.0F;
                        if (arguments instanceof Number) {
                            speed = ((Number) arguments).floatValue();
                        } else if (arguments instanceof Map) {
                            Object value = ((Map) arguments).get("speed");
                            Number number;
                            if (value instanceof Number) {
                                number = (Number) value;
                            } else {
                                number = null;
                            }
                            if (number != null) {
                                speed = number.floatValue();
                            }
                        }
                        player.setPlaybackSpeed(new PlaybackSpeed(speed));
                        publishState();
                        result.success(null);
                        return;
                    }
                    case "disableTunnelingForSession":
                        if (!tunnelingDisabled) {
                            tunnelingDisabled = true;
                            Handler handler = PlayerChannel.mainHandler;
                            // The PlayerChannel flag is static, so disabling tunneling outlasts
                            // this view. Only the first call in this view reapplies settings.
                            PlayerChannel.tunnelingDisabled = true;
                            applyPlayerSettings();
                        }
                        result.success(null);
                        return;
                    case "detectLetterbox":
                        // The result is handed over without a reply here, so detectLetterbox must
                        // answer it itself.
                        detectLetterbox(result);
                        return;
                    case "setRepeatMode":
                        setRepeatMode(arguments);
                        result.success(null);
                        return;
                    case "setSecondarySubtitleDelay":
                        setSecondarySubtitleDelay(parseMillis(arguments));
                        result.success(null);
                        return;
                    case "setSecondarySubtitle":
                        setSecondarySubtitle(arguments instanceof Map ? (Map) arguments : null, false);
                        result.success(null);
                        return;
                    case "getState":
                        result.success(getState());
                        return;
                    case "setAudioDelay":
                        setAudioDelay(arguments);
                        result.success(null);
                        return;
                    case "setAudioTrack": {
                        Map map;
                        if (arguments instanceof Map) {
                            map = (Map) arguments;
                        } else {
                            map = null;
                        }
                        Object value;
                        if (map != null) {
                            value = map.get("index");
                        } else {
                            value = null;
                        }
                        Number number;
                        if (value instanceof Number) {
                            number = (Number) value;
                        } else {
                            number = null;
                        }
                        // A missing or non-numeric index selects 0.
                        int index = 0;
                        if (number != null) {
                            index = number.intValue();
                        }
                        audioTrackIndex = index;
                        // audioTrackIndex stays set only when selectTrackByIndex returns false. It
                        // is cleared when that call returns true.
                        if (selectTrackByIndex(1, index)) {
                            audioTrackIndex = null;
                        }
                        result.success(null);
                        return;
                    }
                    default:
                        break;
                }
            }
            result.notImplemented();
            return;
        } catch (Throwable e) {
            String localizedMessage = e.getLocalizedMessage();
            result.error("MEDIA3_VIEW_ERROR", localizedMessage == null ? "Unknown error" : localizedMessage, null);
            return;
        }
    }
}
