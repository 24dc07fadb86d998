package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.display.DisplayManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import androidx.media3.session.MediaSessionService;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import org.landetec.nativevideo.LandetecMediaSessionService;

public final class ExoPlayerView implements gx3, sb3 {
    public static final Set SUPPORTED_VALUES;
    public boolean seamlessAudioSwitch;
    public Map decoderInfo;
    public ArrayList trackList;
    public boolean nullCodecFallback;
    public boolean autoPlayPending;
    public ow0 playbackComponent;
    public boolean skipSilenceEnabled;
    public PlaybackController controller;
    public long subtitleDelayMs;
    public DelayTimer startTimer;
    public SubtitleSession session;
    public DisplayModeListener displayChangeListener;
    public boolean hasLoadedMedia;
    public TextCueState textCueState;
    public String mediaUrl;
    public long audioDelayMs;
    public iy1 httpDataSourceFactory;
    public int volumeBoostLevel;
    public String preferredAudioLanguage;
    public int retryCount;
    public String preferredTextLanguage;
    public int errorCount;
    public String subtitleSelectionId;
    public boolean selectUndeterminedTextLanguage;
    public boolean firstFrameRendered;
    public boolean appliedDvMode;
    public String decodedOutputMode;
    public boolean subtitlesEnabled;
    public Integer closedCaptionTrackId;
    public Integer secondarySubtitleTrackIndex;
    public Integer primarySubtitleIndex;
    public String secondarySubtitleUrl;
    public String primarySubtitleCodec;
    public String secondarySubtitleCodec;
    public Boolean primarySubtitleIsExternal;
    public long secondarySubtitleDelayMs;
    public Boolean primarySubtitleIsBitmap;
    public String externalSubtitleUrl;
    public Integer audioTrackIndex;
    public boolean fireTvAV1Backoff;
    public q61 trackSelector;
    public PlaybackErrorInfo errorReason;
    public Float normalizationGainDb;
    public volatile boolean stripDolbyVision;
    public String containerFormat;
    public boolean isLive;
    public boolean isPreview;
    public int playerRecoveryAttempts;
    public int lastRetryCount;
    public f62 renderComponent;
    public boolean gl32BitDoWorkaround;
    public Integer targetDisplayModeId;
    public d21 subtitleComponent;
    public boolean forcePlayerRebuild;
    public boolean viewReady;
    public Float appliedRefreshRate;
    public Float videoFrameRate;
    public int videoWidth;
    public boolean aacProfileApplied;
    public int videoHeight;
    public boolean isMuted;
    public boolean ddPlusCapFallback;
    public boolean hasLastConfig;
    public boolean isTrueHdAudio;
    public boolean ddPlusAttemptSucceeded;
    public final Context context;
    public final int viewId;
    public final String instanceName;
    public final boolean isScaleOnDevice;
    public final Handler mainHandler;
    public final boolean useSurfaceView;
    public final BufferingTask bufferingHandler;
    public final DisplayModeListener displayModeWatcher;
    public final View playerView;
    public final AudioGainController gainController;
    public final AudioAttributesHolder audioAttributesHolder;
    public boolean releaseVideoEnabled;
    public String uiMode;
    public String passthroughMode;
    public Set passthroughCodecs;
    public String activeDecoderInfo;
    public boolean downmixToStereo;
    public final AudioDelayProcessor audioDelayProcessor;
    public final a90 audioComponent;
    public Map httpHeaders;
    public iy2 viewComponent;
    public String mediaType;
    public List textCues;
    public boolean embeddedSubtitleStylesEnabled;
    public boolean embeddedSubtitleFontSizesEnabled;
    public final ArrayList externalSubtitleTracks;
    public final PlayerStateListener playerListener;
    public final PlayerAnalyticsListener analyticsListener;
    public de1 player;
    public final SecondarySubtitleOverlay secondarySubtitleOverlay;
    public Integer pendingTrackIndex;

    /**
     * Only a Map does anything; any other value, including null, is ignored. Without a "url"
     * entry, only the secondary subtitle reset, its delay and decoderInfo take effect.
     */
    public final void applyMediaOptions(Object mediaOptions) {
        Map mediaMap = null;
        if (mediaOptions instanceof Map<?, ?>) {
            mediaMap = (Map<Object, Object>) mediaOptions;
        }

        if (mediaMap != null) {
            SecondarySubtitleOverlay secondarySubtitleOverlay = this.secondarySubtitleOverlay;
            // The field must already be set: the call throws when it is not, so the throw after it
            // is never reached.
            if (secondarySubtitleOverlay == null) {
                Intrinsics.throwUninitializedPropertyAccessException("secondarySubtitleOverlay");
                throw null;
            }
            secondarySubtitleOverlay.clear();

            this.secondarySubtitleTrackIndex = null;
            this.secondarySubtitleUrl = null;
            this.secondarySubtitleCodec = null;
            q61 trackSelector = this.trackSelector;
            if (trackSelector == null) {
                Intrinsics.throwUninitializedPropertyAccessException("trackSelector");
                throw null;
            }
            trackSelector.k(null);


            Object secondaryDelayValue = mediaMap.get("secondarySubtitleDelayMs");
            Number secondaryDelayNumber = secondaryDelayValue instanceof Number ? (Number) secondaryDelayValue : null;
            long secondaryDelay = secondaryDelayNumber != null ? secondaryDelayNumber.longValue() : 0L;

            Set holderSet = SharedSets.defaults;
            // The value is clamped to ±5000 ms. For example, 7500 becomes 5000 and -9000 becomes
            // -5000. A missing or non-numeric value gives 0.
            this.secondarySubtitleDelayMs = RangesKt.coerceIn(secondaryDelay, -5000L, 5000L);



            // The whole options map is kept as is, even when it has no url.
            this.decoderInfo = mediaMap;

            Object urlObj = mediaMap.get("url");
            if (urlObj != null) {
                String url = urlObj.toString();
                if (url != null) {

                    Object startMsValue = mediaMap.get("startPositionMs");
                    Number startMsNumber = startMsValue instanceof Number ? (Number) startMsValue : null;
                    long startPositionMs = startMsNumber != null ? startMsNumber.longValue() : 0L;

                    Object autoPlayValue = mediaMap.get("autoPlay");
                    Boolean autoPlayBoolean = autoPlayValue instanceof Boolean ? (Boolean) autoPlayValue : null;
                    boolean autoPlay = autoPlayBoolean != null ? autoPlayBoolean : false;

                    // Retry and error counters restart for each new item.
                    this.retryCount = 0;
                    this.errorCount = 0;

                    resetErrorRecovery();

                    this.nullCodecFallback = false;
                    this.appliedRefreshRate = null;


                    Object frameRateObj = mediaMap.get("videoFrameRate");
                    Number frameRateNumber = frameRateObj instanceof Number ? (Number) frameRateObj : null;
                    Float videoFrameRate = null;
                    // NaN fails the comparison and an infinity exceeds MAX_VALUE, so both are
                    // rejected. Zero and negative rates also leave the field null. For example,
                    // 23.976 is kept and -1 or NaN gives null.
                    if (frameRateNumber != null && Math.abs(frameRateNumber.floatValue()) <= Float.MAX_VALUE) {
                        float frameRate = frameRateNumber.floatValue();
                        if (frameRate > 0.0f) {
                            videoFrameRate = frameRate;
                        }
                    }
                    this.videoFrameRate = videoFrameRate;


                    Object videoWidthObj = mediaMap.get("videoWidth");
                    Number videoWidthNumber = videoWidthObj instanceof Number ? (Number) videoWidthObj : null;
                    this.videoWidth = videoWidthNumber != null ? videoWidthNumber.intValue() : 0;

                    Object videoHeightObj = mediaMap.get("videoHeight");
                    Number videoHeightNumber = videoHeightObj instanceof Number ? (Number) videoHeightObj : null;
                    this.videoHeight = videoHeightNumber != null ? videoHeightNumber.intValue() : 0;

                    Object mediaTypeObj = mediaMap.get("mediaType");
                    String mediaType = "video";
                    if (mediaTypeObj != null) {
                        String mediaTypeStr = mediaTypeObj.toString();
                        // Locale.ROOT keeps "AUDIO" equal to "audio" whatever the device locale. A
                        // missing type defaults to "video".
                        mediaType = mediaTypeStr != null ? mediaTypeStr.toLowerCase(Locale.ROOT) : null;
                        if (mediaType == null) {
                            mediaType = "video";
                        }
                    }

                    boolean newIsAudio = mediaType.equals("audio");
                    // This must be computed before this.mediaType is overwritten further down,
                    // because it compares against the type of the previous load.
                    boolean sameMediaType = mediaType.equals(this.mediaType);
                    Object previewObj = mediaMap.get("preview");
                    Boolean previewBoolean = previewObj instanceof Boolean ? (Boolean) previewObj : null;
                    boolean isPreview = previewBoolean != null ? previewBoolean.booleanValue() : false;

                    this.viewReady = false;


                    boolean isMain = this.instanceName.equals("main");
                    boolean isDeviceOrTv = isScaleOnDeviceOrTv();
                    boolean hasFrameRate = this.videoFrameRate != null;

                    // Display mode switching applies only to the instance named "main", on a
                    // device or TV, for video with a known frame rate. Pending buffering and start
                    // callbacks are cancelled first, so a start deferred by an earlier load cannot
                    // fire into this one.
                    if (isMain && isDeviceOrTv && !newIsAudio && hasFrameRate) {

                        this.mainHandler.removeCallbacks(this.bufferingHandler);

                        cancelPendingStart();


                        prepareDisplaySwitch();
                        // This is set again only if start ends up deferred below.
                        this.autoPlayPending = false;
                    } else {

                        resetDisplayMode();
                    }


                    this.mediaType = mediaType;


                    Object audioCodecObj = mediaMap.get("audioCodec");
                    String audioCodec = audioCodecObj != null ? audioCodecObj.toString() : null;
                    if (audioCodec != null) {
                        audioCodec = StringsKt.trim(audioCodec).toString();
                        if (audioCodec != null) {
                            audioCodec = audioCodec.toLowerCase(Locale.ROOT);
                        }
                    }


                    // The codec is trimmed and lower-cased before comparing, so " TrueHD " and
                    // "MLP" both match.
                    this.isTrueHdAudio = Intrinsics.areEqual(audioCodec, "truehd") || Intrinsics.areEqual(audioCodec, "mlp");


                    // The player is rebuilt when the media type differs from the last load, when a
                    // rebuild was forced, or when a video follows any earlier load. Only audio
                    // following audio keeps the current player. A null previous type counts as a
                    // change, so a first load whose type differs from the stored one also
                    // rebuilds.
                    boolean needsCodecRebuild = !sameMediaType || this.forcePlayerRebuild ||
                            !newIsAudio && this.hasLoadedMedia;

                    if (needsCodecRebuild) {
                        refreshSubtitles();

                        updateViewState();
                        this.playerRecoveryAttempts = 0;
                        this.appliedRefreshRate = null;

                        detachPlayerResources();

                        // The old player is unhooked from the state listener, the analytics
                        // listener and the shared media session before its fields are reset and a
                        // new player is built. Otherwise the old instance could still report to
                        // this view.
                        de1 currentPlayer = this.player;
                        currentPlayer.n0(this.playerListener);
                        PlayerAnalyticsListener analyticsListener = this.analyticsListener;
                        currentPlayer.u1();
                        currentPlayer.s.f.e(analyticsListener);
                        this.player.Q0();
                        MediaSessionHolder.INSTANCE.detachPlayer(this.player);
                        this.player.e1();

                        resetPlayerFields();

                        this.player = buildPlayer();

                        iy1 dataSourceFactory = this.httpDataSourceFactory;
                        if (dataSourceFactory == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("httpDataSourceFactory");
                            throw null;
                        }
                        // The rebuilt player is given the headers stored by the previous load.
                        // This load's headers are parsed and applied to the same factory further
                        // down, so the order here is harmless.
                        dataSourceFactory.g(this.httpHeaders);

                        Handler eventHandler = PlayerEventDispatcher.handler;
                        Pair eventPair = new Pair("event", "playerRebuilt");
                        String videoViewType = this.useSurfaceView ? "surfaceview" : "textureview";


                        Integer n = Build.VERSION.SDK_INT;


                        List codecList = CollectionsKt.toList((Iterable) this.passthroughCodecs);



                        Boolean bool = this.downmixToStereo;


                        PlayerEventDispatcher.sendEvent(MapsKt.mapOf(eventPair, new Pair("viewType", videoViewType), new Pair("sdk", n), new Pair("passthroughMode", this.passthroughMode), new Pair("passthroughCodecs", codecList), new Pair("downmixToStereo", bool)));

                        // The force flag is cleared only by a rebuild that actually ran.
                        this.forcePlayerRebuild = false;
                    }

                    // Previews and audio-only loads never create or touch the media session.
                    if (!isPreview && !newIsAudio) {


                        MediaSessionHolder mediaSessionHolder = MediaSessionHolder.INSTANCE;

                        Context context = this.context;
                        de1 player2 = this.player;
                        // The session is shared by every instance, so create-or-swap runs under
                        // the holder's lock. At most one session is built, and the recorded player
                        // matches the session's player.
                        synchronized (mediaSessionHolder) {
                            context.getClass();
                            player2.getClass();
                            p53 mediaSession = MediaSessionHolder.session;
                            // The session is built once and then reused. Later loads only swap in
                            // the new player. The launch intent flags bring an existing activity
                            // to the front instead of stacking a new one.
                            if (mediaSession == null) {
                                Context appContext = context.getApplicationContext();

                                PackageManager pm = appContext.getPackageManager();
                                String packageName = appContext.getPackageName();
                                Intent launchIntent = pm.getLaunchIntentForPackage(packageName);
                                if (launchIntent != null) {
                                    // FLAG_ACTIVITY_SINGLE_TOP | FLAG_ACTIVITY_CLEAR_TOP
                                    launchIntent.addFlags(603979776);
                                }


                                i53 builder = new i53(player2, appContext);
                                builder.c = "landetec_media3_session";
                                builder.d = MediaSessionHolder.sessionCallback;
                                if (launchIntent != null) {
                                    // FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE
                                    PendingIntent pendingIntent = PendingIntent.getActivity(appContext, 0, launchIntent, 201326592);
                                    if (Build.VERSION.SDK_INT >= 31) {
                                        kc2.p(od.m(pendingIntent));
                                    }
                                    pendingIntent.getClass();
                                    builder.e = pendingIntent;
                                }


                                MediaSessionHolder.session = builder.a();
                                try {
                                    Intent serviceIntent = new Intent(appContext, LandetecMediaSessionService.class);
                                    appContext.startService(serviceIntent);
                                } catch (Throwable th) {
                                    // the session service is optional; playback goes on without it
                                }

                                MediaSessionService service = MediaSessionHolder.service;
                                if (service != null) {
                                    p53 session2 = MediaSessionHolder.session;
                                    if (session2 != null) {
                                        if (!service.f(session2)) {
                                            service.b(session2);
                                        }
                                    }
                                }

                                MediaSessionHolder.player = player2;

                            } else if (MediaSessionHolder.player != player2) {

                                try {
                                    Looper looper = player2.t;
                                    // Preconditions for the swap: the new player must use the same
                                    // looper as the session's current player, and this call must
                                    // run on that looper. A failed check is swallowed by the catch
                                    // below.
                                    kc2.p(looper == mediaSession.a().y0());
                                    kc2.B(looper == Looper.myLooper());
                                    m63 sessionImpl = mediaSession.a;
                                    az3 playerWrapper = sessionImpl.t;
                                    // The wrapper is replaced only when it does not already wrap
                                    // this player.
                                    if (player2 != playerWrapper.a) {
                                        az3 newWrapper = new az3(player2);
                                        sessionImpl.w(playerWrapper, newWrapper);
                                    }
                                } catch (Throwable th2) {
                                    // swapping the session's player is best effort
                                }

                                // The player is recorded even when the swap above threw, so the
                                // same player is not tried again on the next load.
                                MediaSessionHolder.player = player2;
                            }
                        }
                    }


                    updateViewState();

                    Object containerObj = mediaMap.get("container");
                    String container = containerObj != null ? containerObj.toString() : null;
                    if (container != null) {
                        container = StringsKt.trim(container).toString();
                        if (container != null) {
                            container = container.toLowerCase(Locale.ROOT);
                            // A container that is empty after trimming is stored as null. For
                            // example, " MKV " becomes "mkv".
                            if (container.length() <= 0) {
                                container = null;
                            }
                        }
                    }

                    this.containerFormat = container;


                    Object isLiveObj = mediaMap.get("isLive");
                    Boolean isLiveBool = isLiveObj instanceof Boolean ? (Boolean) isLiveObj : null;
                    this.isLive = isLiveBool != null ? isLiveBool.booleanValue() : false;


                    Object stripDVObj = mediaMap.get("stripDolbyVision");
                    Boolean stripDVBool = stripDVObj instanceof Boolean ? (Boolean) stripDVObj : null;
                    this.stripDolbyVision = stripDVBool != null ? stripDVBool.booleanValue() : false;


                    this.isPreview = isPreview;

                    // Fallback and workaround flags are per item, so they are cleared here and
                    // none carry over from the previous media.
                    this.hasLastConfig = false;
                    this.aacProfileApplied = false;
                    this.ddPlusCapFallback = false;
                    this.gl32BitDoWorkaround = false;
                    this.ddPlusAttemptSucceeded = false;
                    this.seamlessAudioSwitch = false;
                    // These caches are static and shared, so clearing them also drops entries
                    // built for other instances.
                    SubtitleCaches.cueCache.clear();
                    SubtitleCaches.trackCache.clear();


                    // Muting uses the same stereo output path as an explicit downmix.
                    applyAudioOutputMode(this.downmixToStereo || this.isMuted);

                    Object normGainObj = mediaMap.get("normalizationGainDb");
                    Number normGainNum = normGainObj instanceof Number ? (Number) normGainObj : null;
                    // An absent gain stays null rather than 0, so "no gain given" stays
                    // distinguishable from "0 dB".
                    this.normalizationGainDb = normGainNum != null ? normGainNum.floatValue() : null;

                    Object skipSilenceObj = mediaMap.get("skipSilenceEnabled");
                    Boolean skipSilenceBool = skipSilenceObj instanceof Boolean ? (Boolean) skipSilenceObj : null;
                    this.skipSilenceEnabled = skipSilenceBool != null ? skipSilenceBool.booleanValue() : false;


                    Object subDelayMsObj = mediaMap.get("subtitleDelayMs");
                    Number subDelayMsNum = subDelayMsObj instanceof Number ? (Number) subDelayMsObj : null;
                    long actualSubDelay = subDelayMsNum != null ? subDelayMsNum.longValue() : 0L;

                    this.subtitleDelayMs = RangesKt.coerceIn(actualSubDelay, -5000L, 5000L);

                    // Old cues and cue state are dropped before refreshing, so text from the
                    // previous item cannot be drawn.
                    this.textCues = EmptyList.INSTANCE;


                    this.textCueState = null;
                    refreshSubtitles();


                    Object audioDelayMsObj = mediaMap.get("audioDelayMs");
                    Number audioDelayMsNum = audioDelayMsObj instanceof Number ? (Number) audioDelayMsObj : null;
                    long actualAudioDelay = audioDelayMsNum != null ? audioDelayMsNum.longValue() : 0L;

                    this.audioDelayMs = RangesKt.coerceIn(actualAudioDelay, -5000L, 5000L);


                    Object volumeBoostObj = mediaMap.get("volumeBoostLevel");
                    Number volumeBoostNum = volumeBoostObj instanceof Number ? (Number) volumeBoostObj : null;
                    int rawBoost = volumeBoostNum != null ? volumeBoostNum.intValue() : 0;

                    // The level is clamped to 0..10, so 15 becomes 10 and -2 becomes 0. It is
                    // scaled by 200 when handed to the gain controller below.
                    this.volumeBoostLevel = RangesKt.coerceIn(rawBoost, 0, 10);


                    Object prefAudioLangObj = mediaMap.get("preferredAudioLanguage");
                    String prefAudioLangStr = prefAudioLangObj != null ? prefAudioLangObj.toString() : null;
                    this.preferredAudioLanguage = normalizeOptionValue(prefAudioLangStr);

                    Object prefTextLangObj = mediaMap.get("preferredTextLanguage");
                    String prefTextLangStr = prefTextLangObj != null ? prefTextLangObj.toString() : null;
                    this.preferredTextLanguage = normalizeOptionValue(prefTextLangStr);


                    Object selectUndetObj = mediaMap.get("selectUndeterminedTextLanguage");
                    Boolean selectUndetBool = selectUndetObj instanceof Boolean ? (Boolean) selectUndetObj : null;
                    this.selectUndeterminedTextLanguage = selectUndetBool != null ? selectUndetBool.booleanValue() : false;


                    Object embeddedStylesObj = mediaMap.get("subtitleEmbeddedStylesEnabled");
                    Boolean embeddedStylesBool = embeddedStylesObj instanceof Boolean ? (Boolean) embeddedStylesObj : null;
                    // Unlike the other flags, embedded styles and font sizes default to enabled
                    // when the key is absent or not a Boolean.
                    this.embeddedSubtitleStylesEnabled = embeddedStylesBool != null ? embeddedStylesBool.booleanValue() : true;

                    Object embeddedFontsObj = mediaMap.get("subtitleEmbeddedFontSizesEnabled");
                    Boolean embeddedFontsBool = embeddedFontsObj instanceof Boolean ? (Boolean) embeddedFontsObj : null;
                    this.embeddedSubtitleFontSizesEnabled = embeddedFontsBool != null ? embeddedFontsBool.booleanValue() : true;


                    this.mediaUrl = url;


                    Object headersObj = mediaMap.get("headers");
                    // Entries with a null key or value are dropped, and the rest are turned into
                    // strings. If two keys give the same string, the later entry wins. A non-map
                    // value yields no headers.
                    Map<Object, Object> headersMap = headersObj instanceof Map<?, ?> ? (Map<Object, Object>) headersObj : null;
                    Map resolvedHeaders;
                    if (headersMap != null) {
                        ArrayList<Pair> headerList = new ArrayList<>();
                        for (Map.Entry<Object, Object> entry : headersMap.entrySet()) {
                            Object key = entry.getKey();
                            Object valueObj = entry.getValue();
                            Pair kv = null;
                            if (key != null && valueObj != null) {
                                String headerKey = key.toString();
                                String headerValue = valueObj.toString();
                                kv = new Pair(headerKey, headerValue);
                            }
                            if (kv != null) {
                                headerList.add(kv);
                            }
                        }
                        resolvedHeaders = MapsKt.toMap(headerList);
                    } else {
                        resolvedHeaders = EmptyMap.INSTANCE;
                    }
                    this.httpHeaders = resolvedHeaders;


                    iy1 httpDataSourceFactory = this.httpDataSourceFactory;
                    if (httpDataSourceFactory == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("httpDataSourceFactory");
                        throw null;
                    }
                    httpDataSourceFactory.g(resolvedHeaders);


                    q61 currentSelector = this.trackSelector;
                    if (currentSelector == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("trackSelector");
                        throw null;
                    }

                    zx0 currentParameters = currentSelector.i();
                    yx0 builder2 = new yx0(currentParameters);
                    builder2.h();
                    builder2.l(1, false);
                    builder2.l(3, false);

                    zx0 newParams = new zx0(builder2);

                    currentSelector.c.h(newParams);


                    // External tracks are rebuilt on every load. List items that are not maps
                    // reach fromMap as null, and sources it returns as null are skipped.
                    this.externalSubtitleTracks.clear();
                    Object extSubsObj = mediaMap.get("externalSubtitles");
                    Iterable iterableExtSubs = (extSubsObj instanceof List<?>) ? (Iterable<Object>) extSubsObj : null;

                    Iterable extSubs2 = null;
                    if (iterableExtSubs != null) {
                        ArrayList<SubtitleSource> sourceList = new ArrayList<>();
                        extSubs2 = sourceList;
                        for (Object item : iterableExtSubs) {
                            Object map;
                            if (item instanceof Map<?, ?>) {
                                map = (Map<?, ?>) item;
                            } else {
                                map = null;
                            }
                            SubtitleSource source = SubtitleSourceFactory.fromMap((Map<Object, Object>) map);
                            if (source != null) {
                                sourceList.add(source);
                            }
                        }
                    }
                    if (extSubs2 == null) {
                        extSubs2 = EmptyList.INSTANCE;
                    }
                    for (SubtitleSource source : (Iterable<SubtitleSource>) extSubs2) {
                        addSubtitleSource(source);
                    }


                    Object secSubUrlObj = mediaMap.get("secondarySubtitleUrl");
                    Pair pair1 = new Pair("url", secSubUrlObj);

                    Object secSubCodecObj = mediaMap.get("secondarySubtitleCodec");
                    Pair pair2 = new Pair("codec", secSubCodecObj);

                    Object secSubTrackIdObj = mediaMap.get("secondarySubtitleTrackId");
                    Pair pair3 = new Pair("embeddedTrackId", secSubTrackIdObj);

                    Map secondarySource = MapsKt.mapOf(pair1, pair2, pair3);
                    // Keys absent from the options are passed with null values. The secondary
                    // track was already cleared at the top of this method.
                    applySecondarySubtitle(secondarySource, true);


                    this.subtitleSelectionId = null;
                    this.firstFrameRendered = false;
                    this.appliedDvMode = false;
                    this.decodedOutputMode = null;


                    Object forceDisabledObj = mediaMap.get("forceSubtitlesDisabledOnStart");
                    Boolean forceDisabledBool = forceDisabledObj instanceof Boolean ? (Boolean) forceDisabledObj : null;
                    boolean forceDisabled = forceDisabledBool != null ? forceDisabledBool.booleanValue() : false;

                    // Subtitles start enabled unless forceSubtitlesDisabledOnStart is exactly
                    // true.
                    this.subtitlesEnabled = !forceDisabled;

                    SecondarySubtitleOverlay secondarySubOverlay = this.secondarySubtitleOverlay;
                    if (secondarySubOverlay == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("secondarySubtitleOverlay");
                        throw null;
                    }
                    secondarySubOverlay.setSubtitlesEnabled(!forceDisabled);


                    Object primSelObj = mediaMap.get("primarySubtitleSelection");
                    Map<Object, Object> primSelMap = primSelObj instanceof Map<?, ?> ? (Map<Object, Object>) primSelObj : null;
                    Object indexObj = primSelMap != null ? primSelMap.get("index") : null;
                    Number indexNum = indexObj instanceof Number ? (Number) indexObj : null;
                    this.primarySubtitleIndex = indexNum != null ? indexNum.intValue() : null;

                    String codecStr = null;
                    if (primSelMap != null) {
                        Object codecObj = primSelMap.get("codec");
                        if (codecObj != null) {
                            codecStr = codecObj.toString();
                        }
                    }
                    this.primarySubtitleCodec = codecStr;

                    Object isExtSubObj = primSelMap != null ? primSelMap.get("isExternalSubtitle") : null;
                    this.primarySubtitleIsExternal = isExtSubObj instanceof Boolean ? (Boolean) isExtSubObj : null;

                    Object isBitmapObj = primSelMap != null ? primSelMap.get("isBitmapSubtitle") : null;
                    this.primarySubtitleIsBitmap = isBitmapObj instanceof Boolean ? (Boolean) isBitmapObj : null;

                    String extSubUrlStr = null;
                    if (primSelMap != null) {
                        Object extUrlObj = primSelMap.get("externalSubtitleUrl");
                        if (extUrlObj != null) {
                            extSubUrlStr = extUrlObj.toString();
                        }
                    }
                    this.externalSubtitleUrl = extSubUrlStr;


                    // A blank URL is treated as absent for adding a track. externalSubtitleUrl
                    // still keeps the raw string assigned just above.
                    if (extSubUrlStr != null) {
                        if (StringsKt.isBlank(extSubUrlStr)) {
                            extSubUrlStr = null;
                        }

                        if (extSubUrlStr != null) {
                            ArrayList<c33> extTracks = this.externalSubtitleTracks;
                            boolean alreadyExists = false;
                            // Duplicates are detected by comparing each existing track's Uri with
                            // the parsed URL. A URL already added from the externalSubtitles list
                            // is therefore not added twice.
                            if (extTracks == null || !extTracks.isEmpty()) {
                                for (c33 track : extTracks) {
                                    if (Intrinsics.areEqual(track.a, toUri(extSubUrlStr))) {
                                        alreadyExists = true;
                                        break;
                                    }
                                }
                            }

                            if (!alreadyExists) {
                                String mimeInput = this.primarySubtitleCodec;
                                Uri uri = toUri(extSubUrlStr);

                                ef0 trackBuilder = new ef0(uri);
                                trackBuilder.v = 1;
                                ArrayList<c33> extTrackList = this.externalSubtitleTracks;
                                // ids of added subtitle tracks start at 10000
                                trackBuilder.A = String.valueOf(extTrackList.size() + 10000);

                                // The MIME type is set only when the codec resolves to one.
                                // Otherwise the track builder keeps its default.
                                String resolvedMime = resolveSubtitleMimeType(mimeInput);
                                if (resolvedMime != null) {
                                    trackBuilder.u = zb3.n(resolvedMime);
                                }
                                extTrackList.add(new c33(trackBuilder));
                            }
                        }
                    }


                    Object audioOrdinalObj = mediaMap.get("audioTrackOrdinal");
                    Number audioOrdinalNum = audioOrdinalObj instanceof Number ? (Number) audioOrdinalObj : null;
                    int ordinal = audioOrdinalNum != null ? audioOrdinalNum.intValue() : 0;
                    // Missing, zero or negative ordinals mean no preferred audio track. For
                    // example, 2 stays 2 and 0 becomes null.
                    this.audioTrackIndex = ordinal > 0 ? ordinal : null;


                    Object closedCaptionTrackIdObj = mediaMap.get("closedCaptionTrackId");
                    Number activeTrackIdNum = closedCaptionTrackIdObj instanceof Number ? (Number) closedCaptionTrackIdObj : null;
                    this.closedCaptionTrackId = activeTrackIdNum != null ? Integer.valueOf(activeTrackIdNum.intValue()) : null;


                    this.fireTvAV1Backoff = false;
                    this.playerView.setVisibility(0);

                    // The error view is refreshed only when an error was actually showing.
                    if (this.errorReason != null) {
                        this.errorReason = null;
                        refreshErrorView();
                    }

                    updateOverlays();

                    SubtitleSession sessionLocal = this.session;
                    if (sessionLocal != null) {
                        sessionLocal.setPrimaryVisible(false);
                    }

                    resetSubtitleView();
                    applySubtitleStyle();

                    boolean isAudioFocusNeeded = Intrinsics.areEqual(this.mediaType, "audio");
                    int trackCount = isAudioFocusNeeded ? 2 : 3;
                    uo oldAttributes = (uo) this.audioAttributesHolder.attributes;


                    AudioAttributesHolder audioHolder = this.audioAttributesHolder;
                    audioHolder.getClass();
                    uo newAttributes = new uo(trackCount, 0, 1, 1, 0, false, true);

                    // The attributes are compared by equals, and the player receives them only
                    // when they differ from those last applied.
                    boolean isChanged = !Intrinsics.areEqual(oldAttributes, newAttributes);

                    if (isChanged) {
                        de1 playerLocal = this.player;
                        playerLocal.g0(newAttributes, true);
                        audioHolder.attributes = newAttributes;
                    }

                    applyAudioSettings();


                    AudioGainController gainController = this.gainController;
                    gainController.normalizationGainDb = this.normalizationGainDb;
                    // The gain is applied on the controller's executor, not on this thread.
                    AudioGainController.EXECUTOR.execute(new GainApplyTask(gainController, 0));
                    // For example, level 3 is passed as 600 and the maximum level 10 as 2000.
                    this.gainController.setBoostLevel((int) (this.volumeBoostLevel * 200));

                    AudioDelayProcessor delayProcessor = this.audioDelayProcessor;
                    long audioDelay = this.audioDelayMs;
                    delayProcessor.getClass();
                    // The delay is clamped again at the processor, even though audioDelayMs is
                    // already within ±5000.
                    delayProcessor.delayMs = (int) RangesKt.coerceIn(audioDelay, -5000L, 5000L);


                    de1 playerLocal2 = this.player;
                    boolean shouldSkipSilence = this.skipSilenceEnabled;
                    playerLocal2.m1(shouldSkipSilence);

                    applyTrackPreferences();
                    applySubtitlePreferences();

                    if (!newIsAudio) {
                        Float frameRateValue = this.videoFrameRate;
                        if (frameRateValue != null) {
                            applyDisplayFrameRate(frameRateValue.floatValue());
                        }
                    }


                    // playback waits for the display to switch when it is not yet in the wanted mode
                    Integer targetModeId = this.targetDisplayModeId;
                    boolean deferStart = false;
                    if (targetModeId != null) {
                        int modeId = targetModeId.intValue();
                        Activity activity = findActivity();
                        if (activity != null) {
                            WindowManager wm = activity.getWindowManager();
                            if (wm != null) {
                                Display defaultDisplay = wm.getDefaultDisplay();
                                // Start is deferred only when an activity and its display are
                                // found and the current mode differs from the target mode. With no
                                // activity or window manager, playback starts at once.
                                if (defaultDisplay != null && defaultDisplay.getMode().getModeId() != modeId) {
                                    deferStart = true;
                                }
                            }
                        }
                    }

                    if (deferStart) {
                        // The autoplay request is kept while waiting. The display branch above
                        // clears it for loads that never defer.
                        this.autoPlayPending = autoPlay;
                        Object startDelayObj = mediaMap.get("videoStartDelayMs");
                        Number startDelayNum = startDelayObj instanceof Number ? (Number) startDelayObj : null;
                        long startDelayMs = startDelayNum != null ? startDelayNum.longValue() : 0L;

                        // A negative start delay counts as zero. The timer covers 1500 ms plus the
                        // delay, measured from elapsedRealtime. For example, 500 gives 2000 ms and
                        // -300 gives 1500 ms.
                        long usedStartDelay = startDelayMs < 0 ? 0L : startDelayMs;
                        PlaybackController newController = new PlaybackController(this, startPositionMs, autoPlay);

                        // Any earlier pending start is cancelled before the new controller
                        // replaces it, so only this load's start can run.
                        cancelPendingStart();
                        this.controller = newController;
                        this.startTimer = new DelayTimer(1500 + usedStartDelay, SystemClock.elapsedRealtime());

                        DisplayModeListener listener = new DisplayModeListener(this, 1);

                        // The listener is posted on the main handler. If no DisplayManager is
                        // returned, nothing listens, and only the scheduled timeout remains to end
                        // the wait.
                        DisplayManager tmp = this.context.getSystemService(DisplayManager.class);
                        if (tmp != null) {
                            tmp.registerDisplayListener(listener, this.mainHandler);
                        }
                        this.displayChangeListener = listener;

                        requestDisplayMode();
                        scheduleDisplayTimeout();

                    } else {
                        startPlayback(startPositionMs, autoPlay);
                    }


                    // This is set only after playback has been started or deferred. Any later
                    // video load will then take the rebuild path above.
                    this.hasLoadedMedia = true;

                    SecondarySubtitleOverlay secondarySubOverlay2 = this.secondarySubtitleOverlay;
                    if (secondarySubOverlay2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("secondarySubtitleOverlay");
                        throw null;
                    }

                    Object fontSizeObj = mediaMap.get("secondarySubtitleFontSize");
                    Number fontSizeNum = fontSizeObj instanceof Number ? (Number) fontSizeObj : null;
                    Float fontSize = fontSizeNum != null ? Float.valueOf(fontSizeNum.floatValue()) : null;

                    Object offsetObj = mediaMap.get("secondarySubtitleOffset");
                    Number offsetNum = offsetObj instanceof Number ? (Number) offsetObj : null;
                    Float offsetVal = offsetNum != null ? Float.valueOf(offsetNum.floatValue()) : null;

                    Object textColorObj = mediaMap.get("secondarySubtitleTextColor");
                    Number textColorNum = textColorObj instanceof Number ? (Number) textColorObj : null;
                    Integer textColor = textColorNum != null ? Integer.valueOf(textColorNum.intValue()) : null;


                    // Style values missing from the options are passed as null.
                    secondarySubOverlay2.applyStyle(fontSize, offsetVal, textColor);
                }
            }
        }
    }
}
