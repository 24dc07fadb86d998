package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class ExoPlayerView implements gx3, sb3 {
    public static final Set PASSTHROUGH_CODECS_SUPPORTED;
    public boolean isAttached;
    public ArrayList trackList;
    public long lastPositionMs;
    public long durationMs;
    public DecoderConfig decoderConfig;
    public boolean autoPlayPending;
    public MediaItemState mediaItemState;
    public PositionInfo mediaSource;
    public SubtitleSession primarySubtitleView;
    public boolean hasAudioFocus;
    public String mediaUrl;
    public AudioFormatHolder audioFormatHolder;
    public int appliedAudioSessionId;
    public String colorInfo;
    public boolean isPrimarySubtitleForced;
    public boolean isAudioEnabled;
    public String label;
    public boolean isFullscreen;
    public Integer closedCaptionTrackId;
    public SurfaceHolderRef surfaceHolder;
    public Integer bufferSizeOverride;
    public Integer audioTrackIndex;
    public boolean isReleased;
    public String audioCodec;
    public Boolean audioExternal;
    public Boolean audioBitmap;
    public String externalSubtitleUrl;
    public boolean isPaused;
    public q61 trackSelector;
    public int bufferSize;
    public int maxInputSize;
    public Float frameRateOverride;
    public volatile boolean isStopping;
    public boolean isMuted;
    public int decoderMode;
    public PlayerHolder playerHolder;
    public Integer maxHeight;
    public Integer appliedModeId;
    public SubtitleRenderer currentDisplayMode;
    public boolean isFocusRequested;
    public boolean isDisplayModeChanging;
    public Float displayRefreshOverride;
    public boolean isLive;
    public int audioChannelCount;
    public int errorCount;
    public boolean isHdrEnabled;
    public long lastSeekMs;
    public final Context context;
    public final int viewId;
    public final String instanceName;
    public final Handler mainHandler;
    public View videoView;
    public final ScheduledUpdater positionUpdater;
    public final ScheduledUpdater bufferUpdater;
    public final ContainerLayout containerView;
    public final boolean hasTextureView;
    public final AudioOffloadManager audioOffloadManager;
    public final PlayerErrorHandler playerErrorHandler;
    public boolean isStarted;
    public String codecLabel;
    public Set supportedFormats;
    public String language;
    public final AudioSessionManager audioSessionManager;
    public MediaSourceInfo mediaSourceInfo;
    public String mediaType;
    public boolean isHdrSupported;
    public final ArrayList externalSubtitleTracks;
    public final CaptionUpdateManager captionUpdateManager;
    public de1 player;
    public final SecondarySubtitleOverlay secondarySubtitleOverlay;
    public Integer requestedTrackIndex;
    public List availableModes;

    public final void onMethodCallByName(Object args, String method) {
        // A null method name throws here, before the try block, so that failure reaches the caller
        // instead of being swallowed.
        method.getClass();
        try {
            int hash = method.hashCode();
            float speed;

            // The switch on hashCode only narrows the match. Each case still checks equals, so a
            // different name with the same hash does nothing. Any Throwable raised by a handler is
            // discarded.
            switch (hash) {
                case -2133816821:
                    if (!method.equals("disableSubtitleTrack")) return;
                    applySubtitleSettings(new bs3("forceSubtitlesDisabledOnStart", Boolean.TRUE), new bs3("primarySubtitleSelection", null), new bs3("closedCaptionTrackId", null));
                    q61 selector = trackSelector;
                    zx0 p1 = selector.i();
                    yx0 b1 = new yx0(p1);
                    b1.i(3);
                    b1.l(3, true);
                    zx0 p2 = new zx0(b1);
                    selector.c.h(p2);
                    colorInfo = null;
                    isPrimarySubtitleForced = false;
                    isAudioEnabled = false;
                    label = null;
                    isFullscreen = false;
                    secondarySubtitleOverlay.setEnabled(false);
                    audioTrackIndex = null;
                    audioCodec = null;
                    audioExternal = null;
                    audioBitmap = null;
                    externalSubtitleUrl = null;
                    closedCaptionTrackId = null;
                    updateTrackSelectionParameters();
                    SubtitleSession sv = primarySubtitleView;
                    if (sv != null) {
                        sv.setPrimaryVisible(false);
                    }
                    updateSubtitleVisibility();
                    sendTracksChanged();
                    sendState();
                    break;
                case -1919389943:
                    if (method.equals("setSubtitleDelay")) {
                        applySubtitleDelay(args);
                    }
                    break;
                case -1904236847:
                    if (method.equals("setSubtitleTrack")) {
                        setSubtitleTrackFromMap(args instanceof Map ? (Map) args : null);
                    }
                    break;
                case -1875704736:
                    if (method.equals("setSkipSilence")) {
                        applySkipSilence(args);
                    }
                    break;
                case -1554091068:
                    if (method.equals("addExternalSubtitle")) {
                        addExternalSubtitleFromMap(args instanceof Map ? (Map) args : null);
                    }
                    break;
                case -1421586792:
                    if (method.equals("setZoomMode")) {
                        applyZoomMode(args);
                    }
                    break;
                case -1352604877:
                    if (method.equals("configureSubtitleStyle")) {
                        applyStyle(args instanceof Map ? (Map) args : null);
                    }
                    break;
                case -557314375:
                    if (method.equals("resumeLive")) {
                        seekToLiveEdge();
                        sendState();
                    }
                    break;
                case -418842925:
                    if (method.equals("setLetterboxCrop")) {
                        setCropRect(args);
                    }
                    break;
                case -216138093:
                    if (method.equals("setClosedCaptionTrack")) {
                        setClosedCaptionTrackFromMap(args instanceof Map ? (Map) args : null);
                    }
                    break;
                case -174981952:
                    if (method.equals("setSubtitleRendererMode")) {
                        applySubtitleRendererMode(args);
                    }
                    break;
                case 3443508:
                    if (method.equals("play")) {
                        player.R(true);
                        player.R(true);
                        sendState();
                    }
                    break;
                case 3526264:
                    if (method.equals("seek")) {
                        // A missing or non-numeric position seeks to 0.
                        long pos = 0L;
                        if (args instanceof Number) {
                            pos = ((Number) args).longValue();
                        } else if (args instanceof Map) {
                            Object v1 = ((Map) args).get("positionMs");
                            Number n1 = (v1 instanceof Number) ? (Number) v1 : null;
                            pos = n1 != null ? n1.longValue() : 0L;
                        }
                        player.i1(pos);
                        sendState();
                    }
                    break;
                case 3540994:
                    if (method.equals("stop")) {
                        reset();
                        // The player is disposed and unregistered only after dispose() has marked
                        // this instance released, and never for audio media.
                        if (isReleased && !lc2.f(mediaType, "audio")) {
                            disposePlayer();
                            PlayerRegistry.unregister(this);
                        }
                    }
                    break;
                case 106440182:
                    if (method.equals("pause")) {
                        player.R(false);
                        sendState();
                    }
                    break;
                case 584892189:
                    if (method.equals("setSource")) {
                        applyMediaOptions(args);
                    }
                    break;
                case 670514716:
                    if (method.equals("setVolume")) {
                        // The volume is on a 0–100 scale and defaults to 100. It is divided by 100
                        // before use, so 50 becomes 0.5.
                        float vol = 100.0f;
                        if (args instanceof Number) {
                            vol = ((Number) args).floatValue();
                        } else if (args instanceof Map) {
                            Object v2 = ((Map) args).get("volume");
                            Number n2 = (v2 instanceof Number) ? (Number) v2 : null;
                            vol = n2 != null ? n2.floatValue() : 100.0f;
                        }
                        player.f(j10.m(vol / 100.0f, 0.0f, 1.0f));
                    }
                    break;
                case 946252267:
                    if (method.equals("configureSecondarySubtitleStyle")) {
                        applyFontSettings(args instanceof Map ? (Map) args : null);
                    }
                    break;
                case 981296871:
                    if (method.equals("setVolumeBoost")) {
                        applyVolumeBoost(args);
                    }
                    break;
                case 1090594823:
                    if (method.equals("release")) {
                        releaseResources();
                        if (isReleased && !lc2.f(mediaType, "audio")) {
                            disposePlayer();
                            PlayerRegistry.unregister(this);
                        }
                    }
                    break;
                case 1404354821:
                    if (method.equals("setSpeed")) {
                        // A missing or non-numeric speed falls back to 1.0.
                        speed = 1.0f;
                        if (args instanceof Number) {
                            speed = ((Number) args).floatValue();
                        } else if (args instanceof Map) {
                            Object v3 = ((Map) args).get("speed");
                            Number n3 = (v3 instanceof Number) ? (Number) v3 : null;
                            speed = n3 != null ? n3.floatValue() : 1.0f;
                        }
                        player.b(new xx3(speed));
                        sendState();
                    }
                    break;
                case 1439485855:
                    // Only the first call has an effect. It also sets a static flag on
                    // PlayerRegistry that is shared by every instance.
                    if (method.equals("disableTunnelingForSession") && !isHdrSupported) {
                        isHdrSupported = true;
                        PlayerRegistry.tunnelingDisabled = true;
                        updateTrackSelectionParameters();
                    }
                    break;
                case 1635752928:
                    if (method.equals("setRepeatMode")) {
                        applyRepeatMode(args);
                    }
                    break;
                case 1724783161:
                    if (method.equals("setSecondarySubtitleDelay")) {
                        setDelayMs(parseDelayMs(args));
                    }
                    break;
                case 1729757546:
                    if (method.equals("setSecondarySubtitle")) {
                        applySecondarySubtitle(args instanceof Map ? (Map) args : null, false);
                    }
                    break;
                case 2000365903:
                    if (method.equals("setAudioDelay")) {
                        setAudioDelay(args);
                    }
                    break;
                case 2015518999:
                    if (method.equals("setAudioTrack")) {
                        // The call is ignored unless args is a Map with a numeric "index".
                        Number idxNum = null;
                        if (args instanceof Map) {
                            Object idx = ((Map) args).get("index");
                            idxNum = (idx instanceof Number) ? (Number) idx : null;
                        }
                        if (idxNum != null) {
                            selectTrack(1, idxNum.intValue());
                        }
                    }
                    break;
            }
        } catch (Throwable ignored) {
        }
    }

    public final void setClosedCaptionTrackFromMap(Map ccMap) {
        Object v = ccMap != null ? ccMap.get("id") : null;
        Number n = (v instanceof Number) ? (Number) v : null;
        // A missing or non-numeric id selects track 0.
        int cid = n != null ? n.intValue() : 0;
        applySubtitleSettings(new bs3("forceSubtitlesDisabledOnStart", Boolean.FALSE), new bs3("primarySubtitleSelection", null), new bs3("closedCaptionTrackId", cid));
        audioTrackIndex = null;
        audioCodec = null;
        audioExternal = null;
        audioBitmap = null;
        externalSubtitleUrl = null;
        closedCaptionTrackId = cid;
        // Subtitle state is reset only when selectSecondaryTrack returns true.
        if (selectSecondaryTrack(cid)) {
            resetSubtitleState();
        }
    }

    public final void setSubtitleTrackFromMap(Map st) {
        Object idxObj = st != null ? st.get("index") : null;
        Number idxNum = (idxObj instanceof Number) ? (Number) idxObj : null;
        // A missing index becomes 0, and missing flags become false.
        int idx2 = idxNum != null ? idxNum.intValue() : 0;
        String trimCodec = null;
        if (st != null) {
            Object codecObj = st.get("codec");
            if (codecObj != null) {
                trimCodec = codecObj.toString();
            }
        }
        Object extObj = st != null ? st.get("isExternalSubtitle") : null;
        Boolean extBool = (extObj instanceof Boolean) ? (Boolean) extObj : null;
        boolean isExternalSubtitle = extBool != null ? extBool.booleanValue() : false;
        Object bitObj = st != null ? st.get("isBitmapSubtitle") : null;
        Boolean bitBool = (bitObj instanceof Boolean) ? (Boolean) bitObj : null;
        boolean isBitmapSubtitle = bitBool != null ? bitBool.booleanValue() : false;
        String extUrl = null;
        if (st != null) {
            Object urlObj = st.get("externalSubtitleUrl");
            if (urlObj != null) {
                extUrl = urlObj.toString();
            }
        }
        applySubtitleSettings(
            new bs3("forceSubtitlesDisabledOnStart", Boolean.FALSE),
            new bs3("primarySubtitleSelection", st != null ? lv2.y0(st) : null),
            new bs3("closedCaptionTrackId", null));
        // The closed-caption id is cleared because a primary selection replaces it. All fields are
        // set before applySecondarySubtitleSelection runs.
        closedCaptionTrackId = null;
        audioTrackIndex = idx2;
        audioCodec = trimCodec;
        audioExternal = isExternalSubtitle;
        audioBitmap = isBitmapSubtitle;
        externalSubtitleUrl = extUrl;
        applySecondarySubtitleSelection();
    }

    public final boolean isScaleOnDeviceOrTv() {
        String mode = codecLabel;
        return lc2.f(mode, "scaleondevice") || lc2.f(mode, "scaleontv");
    }

    @Override
    public final void dispose() {
        SurfaceHolderRef holderRef = surfaceHolder;
        if (holderRef != null) {
            holderRef.release();
        }
        isReleased = true;
        // isReleased is set before the registry cleanup, so the stop and release handlers see the
        // instance as released from this point on.
        if (viewId >= 0) {
            HashMap instances = PlayerRegistry.instances;
            // The entry is removed only if it still maps to this instance, so a newer instance
            // registered under the same viewId stays in place.
            if (instances.get(viewId) == this) {
                instances.remove(Integer.valueOf(viewId));
            }
        }
        unregisterListeners();
        secondarySubtitleOverlay.released = true;
        secondarySubtitleOverlay.release();
        // Audio-only players are only handed to player.Q0 here. The container views and the
        // registry entry are left in place for them.
        if (lc2.f(mediaType, "audio")) {
            player.Q0();
            return;
        }
        disposePlayer();
        containerView.removeAllViews();
        PlayerRegistry.unregister(this);
    }

    public final boolean isActive() {
        return !isPaused && !isReleased;
    }

    public final void addExternalSubtitleFromMap(Map subtitleData) {
        ExternalSubtitle parsed = SubtitleMapParser.fromMap(subtitleData);
        if (parsed == null) {
            return;
        }
        Uri uri = toUri(parsed.url);
        // A subtitle whose URI is already in the list is ignored, so adding the same URL twice is
        // a no-op.
        if (externalSubtitleTracks != null && !externalSubtitleTracks.isEmpty()) {
            Iterator it = externalSubtitleTracks.iterator();
            while (it.hasNext()) {
                c33 track = (c33) it.next();
                if (lc2.f(track.a, uri)) {
                    return;
                }
            }
        }
        addSubtitleSource(parsed);
        updateTrackSelectionParameters();
        // The current position and play state are read after the track parameters are updated,
        // then passed to restorePosition.
        boolean playing = player.p();
        restorePosition(player.L0(), playing);
    }

    public final void addSubtitleSource(ExternalSubtitle subtitle) {
        Uri subtitleUri = toUri(subtitle.url);
        ef0 subtitleBuilder = new ef0(subtitleUri);
        subtitleBuilder.v = 1;
        // The ids start at 10000 and follow the list size, so the first external subtitle gets
        // "10000" and the second gets "10001". They stay unique only while entries are never
        // removed from the list.
        subtitleBuilder.A = String.valueOf(10000 + this.externalSubtitleTracks.size());
        String subtitleMimeType = resolveSubtitleMimeType(subtitle.mimeType);
        if (subtitleMimeType != null) {
            subtitleBuilder.u = zb3.n(subtitleMimeType);
        }
        String subtitleLabel = subtitle.label;
        if (subtitleLabel != null) {
            subtitleBuilder.y = subtitleLabel;
        }
        String subtitleLanguage = subtitle.language;
        if (subtitleLanguage != null) {
            subtitleBuilder.z = subtitleLanguage;
        }
        this.externalSubtitleTracks.add(new c33(subtitleBuilder));
    }

    public final void applyDisplayFrameRate(float refreshRateHz) {
        // Only the instance named "main" changes the surface or display rate. All other instances
        // return without reporting anything.
        if (!instanceName.equals("main")) {
            return;
        }

        // Snap to the nearest standard rate when it is within 0.08 Hz.
        float[] standardRates = RefreshRates.STANDARD_RATES;
        float snapped = refreshRateHz;
        float bestDelta = Float.MAX_VALUE;
        // The loop reads exactly eight entries, so STANDARD_RATES must hold at least eight values.
        // The raw rate is replaced only when the nearest entry is within 0.08 Hz: a 0.05 Hz gap
        // snaps to the entry, and a 0.1 Hz gap keeps the raw value.
        for (int i = 0; i < 8; i++) {
            float cand = standardRates[i];
            float delta = Math.abs(cand - refreshRateHz);
            if (delta < bestDelta) {
                bestDelta = delta;
                snapped = cand;
            }
        }
        if (bestDelta <= 0.08f) {
            refreshRateHz = snapped;
        }
        // The override is recorded even when scaling is off, because the branch below still
        // reports the snapped rate.
        displayRefreshOverride = refreshRateHz;

        if (!isScaleOnDeviceOrTv()) {
            clearFrameRateOverride();
            clearDisplayModeOverride();
            reportFrameRate(this, refreshRateHz, null, null, false, null, null, null, 112);
            return;
        }

        int sdk = Build.VERSION.SDK_INT;
        Surface targetSurface;
        if (sdk >= 30 && videoView instanceof SurfaceView) {
            SurfaceView sv = (SurfaceView) videoView;
            targetSurface = sv.getHolder().getSurface();
            if (targetSurface != null && targetSurface.isValid()) {
                try {
                    // On API 31 and later the third argument also sets the change strategy. API 30
                    // only accepts the rate and the compatibility value. Any failure from the
                    // surface is ignored, and the code still goes on to the window mode.
                    if (sdk >= 31) {
                        targetSurface.setFrameRate(refreshRateHz, 1, 1);
                    } else {
                        targetSurface.setFrameRate(refreshRateHz, 1);
                    }
                } catch (Throwable ignored) {
                }
            }
        }

        Activity act = findActivity();
        if (act == null) {
            return;
        }
        Window window = act.getWindow();
        if (window == null) {
            return;
        }
        Display display = act.getWindowManager().getDefaultDisplay();
        if (display == null) {
            return;
        }

        // This is captured only on the first call, so later calls do not overwrite the window's
        // preferred mode from before any switch.
        if (maxHeight == null) {
            maxHeight = window.getAttributes().preferredDisplayModeId;
        }
        // While no mode has been applied, this records the active display mode. After a switch it
        // keeps the pre-switch mode, and that mode becomes the resolution baseline below.
        if (appliedModeId == null) {
            currentDisplayMode = fromDisplayMode(display.getMode());
        }

        Display.Mode[] allModes = display.getSupportedModes();
        Display.Mode matching = null;

        if (allModes != null) {
            List modeInfos = new ArrayList(allModes.length);
            for (Display.Mode dm : allModes) {
                modeInfos.add(fromDisplayMode(dm));
            }
            SubtitleRenderer candidate = currentDisplayMode;
            SubtitleRenderer activeMode = fromDisplayMode(display.getMode());
            if (appliedModeId == null || candidate == null) {
                candidate = activeMode;
            }
            boolean isTv = lc2.f(codecLabel, "scaleontv");
            // A value of zero or below falls back to bufferSize, and for the height to
            // maxInputSize. The width comparison in the tie-break only applies on TV when the
            // result is positive.
            int minWidth = audioChannelCount;
            if (minWidth <= 0) {
                minWidth = bufferSize;
            }
            int minHeight = errorCount;
            if (minHeight <= 0) {
                minHeight = maxInputSize;
            }
            boolean isScaleTv = isTv && minWidth > 0;

            // Keep modes with the current resolution (or a large enough one on TV)
            // whose refresh rate is an integer multiple of the content rate.
            List filtered = new ArrayList();
            for (Object obj : modeInfos) {
                SubtitleRenderer mi = (SubtitleRenderer) obj;
                int w = mi.width;
                int h = mi.height;
                boolean preserved = w == candidate.width && h == candidate.height;
                // On TV a mode may also qualify when it is at least 1280x720 and no smaller than
                // the minimum width and height, even if its resolution differs from the baseline.
                boolean boosted = isTv && w >= 1280 && h >= 720 && w >= minWidth && h >= minHeight;
                if (!preserved && !boosted) {
                    continue;
                }
                float modeRate = mi.refreshRate;
                // The abs <= MAX_VALUE test rejects infinite rates and NaN, since any comparison
                // with NaN is false. A zero or negative mode rate or content rate also rejects the
                // mode, so a non-positive refreshRateHz never matches anything.
                if (Math.abs(modeRate) <= Float.MAX_VALUE && !(modeRate <= 0.0f) && !(refreshRateHz <= 0.0f)) {
                    // For example, a 48 Hz mode for 24 Hz content gives a ratio of 2.0. The ratio
                    // must be at least 1 and within 0.02 of the value from vv2.P.
                    float ratio = modeRate / refreshRateHz;
                    float rounded = vv2.P(ratio);
                    if (rounded >= 1.0f && Math.abs(ratio - rounded) <= 0.02f) {
                        filtered.add(obj);
                    }
                }
            }

            // Prefer the closest rate, then the width closest to the minimum, then the lower rate.
            Object bestMode = null;
            // This is a single pass that keeps the current best and switches only when cmp > 0, so
            // among fully equal modes the first one in the list stays. If nothing passed the
            // filter, bestMode stays null and the no-match branch below runs.
            Iterator infoIt = filtered.iterator();
            if (infoIt.hasNext()) {
                Object cur = infoIt.next();
                while (infoIt.hasNext()) {
                    Object nxt = infoIt.next();
                    SubtitleRenderer curInfo = (SubtitleRenderer) cur;
                    float drCur = Math.abs(curInfo.refreshRate - refreshRateHz);
                    float drNxt = Math.abs(((SubtitleRenderer) nxt).refreshRate - refreshRateHz);
                    int cmp = Float.valueOf(drCur).compareTo(drNxt);
                    if (cmp == 0) {
                        int wCur = isScaleTv ? Math.abs(curInfo.width - minWidth) : 0;
                        int wNxt = isScaleTv ? Math.abs(((SubtitleRenderer) nxt).width - minWidth) : 0;
                        cmp = Integer.valueOf(wCur).compareTo(wNxt);
                    }
                    // On a full tie the higher refresh rate wins, because cmp is positive when
                    // nxt's rate is larger and a positive cmp replaces cur. A tie on distance
                    // means one mode sits above the content rate and one below by the same amount,
                    // so the upper one is chosen.
                    if (cmp == 0) {
                        cmp = Float.valueOf(((SubtitleRenderer) nxt).refreshRate).compareTo(curInfo.refreshRate);
                    }
                    if (cmp <= 0) {
                        continue;
                    }
                    cur = nxt;
                }
                bestMode = cur;
            }

            SubtitleRenderer matchInfo = (SubtitleRenderer) bestMode;
            if (matchInfo != null) {
                for (Display.Mode dm2 : allModes) {
                    if (dm2.getModeId() == matchInfo.modeId) {
                        matching = dm2;
                        break;
                    }
                }
            }
        }

        Display.Mode targetMode = matching;
        if (targetMode == null) {
            boolean overrideTv = lc2.f(codecLabel, "scaleontv");
            boolean dimsMatch = currentDisplayMode == null || (currentDisplayMode.width == display.getMode().getPhysicalWidth() && currentDisplayMode.height == display.getMode().getPhysicalHeight());
            // The override is cleared only if a mode was applied, no change is in progress, TV
            // scaling is on, and the recorded mode's size differs from the physical display.
            if (appliedModeId != null && !isDisplayModeChanging && overrideTv && !dimsMatch) {
                clearDisplayModeOverride();
            }
            Display.Mode[] allModesCheck = display.getSupportedModes();
            List allModeStrings;
            if (allModesCheck == null) {
                allModeStrings = o91.u;
            } else {
                allModeStrings = new ArrayList(allModesCheck.length);
                for (Display.Mode dm3 : allModesCheck) {
                    String fmt = String.format(Locale.US, "%dx%d@%.3f",
                        Arrays.copyOf(new Object[]{dm3.getPhysicalWidth(), dm3.getPhysicalHeight(), dm3.getRefreshRate()}, 3));
                    allModeStrings.add(fmt);
                }
            }
            reportFrameRate(this, refreshRateHz, null, null, true, null, null, allModeStrings, 48);
            return;
        }

        int targetModeId = targetMode.getModeId();
        // If the window already prefers the target mode, setAttributes is skipped but the mode is
        // still recorded and reported.
        if (window.getAttributes().preferredDisplayModeId != targetModeId) {
            Integer applied = appliedModeId;
            if (applied == null || applied.intValue() != targetModeId) {
                // The time and play state are recorded only when the physical mode will actually
                // change.
                if (display.getMode().getModeId() != targetModeId) {
                    durationMs = SystemClock.elapsedRealtime();
                    autoPlayPending = player.p();
                }
                WindowManager.LayoutParams params = window.getAttributes();
                params.preferredDisplayModeId = targetModeId;
                window.setAttributes(params);
                appliedModeId = targetModeId;
                isDisplayModeChanging = true;
                reportFrameRate(this, refreshRateHz, targetMode.getRefreshRate(), targetModeId, true, targetMode.getPhysicalWidth(), targetMode.getPhysicalHeight(), null, 64);
                return;
            }
        }
        appliedModeId = targetModeId;
        isDisplayModeChanging = true;
        reportFrameRate(this, refreshRateHz, targetMode.getRefreshRate(), targetModeId, true, targetMode.getPhysicalWidth(), targetMode.getPhysicalHeight(), null, 64);
    }

    @Override
    public final View getView() {
        return containerView;
    }

    public final void resetSubtitleState() {
        closedCaptionTrackId = null;
        colorInfo = null;
        isPrimarySubtitleForced = false;
        isAudioEnabled = false;
        label = null;
        // This is the reverse of disableSubtitleTrack: the overlay is enabled and isFullscreen
        // becomes true.
        isFullscreen = true;
        secondarySubtitleOverlay.setEnabled(true);
        updateTrackSelectionParameters();
        updateSubtitleVisibility();
    }

    public final void postPositionUpdate() {
        PositionInfo pi = mediaSource;
        if (pi == null) {
            return;
        }

        // Pending callbacks are removed first, so repeated calls keep only one scheduled update.
        mainHandler.removeCallbacks(positionUpdater);
        long now = SystemClock.elapsedRealtime();
        long intervalMs = pi.intervalMs;
        long untilNext = pi.nextTimeMs - now;
        // The delay is the interval or the time left until nextTimeMs, whichever is smaller, and
        // never below zero. For example, an interval of 1000 with the next update 300 ms away
        // waits 300 ms. An overdue update runs at once.
        long waitTime = Math.min(intervalMs, untilNext < 0L ? 0L : untilNext);

        mainHandler.postDelayed(positionUpdater, waitTime);
    }
}
