package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.display.DisplayManager;
import android.media.AudioManager;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class ExoPlayerView implements PlaybackListener2, LifecycleCallbacks {
    public static final List CLOSED_CAPTION_FORMATS;
    public static final Set FONT_EXTENSIONS;
    public static final List CJK_FALLBACK_FONTS;
    public static final List SCRIPT_FALLBACK_FONTS;
    public boolean isLive;
    public DelayedTask stopRunnable;
    public Map httpHeaders;
    public ArrayList audioTracks;
    public boolean isPaused;
    public long lastSeekMs;
    public DelayedTask pendingProgressTask;
    public long lastPositionMs;
    public TrackSelectionState trackSelectionState;
    public boolean isReleased;
    public boolean isStopping;
    public PlayerAnalytics playerAnalytics;
    public boolean hasPendingHeaders;
    public PlaybackState playbackState;
    public BufferingMonitor bufferingMonitor;
    public long lastRenderTime;
    public DisplaySwitchRequest displaySwitchRequest;
    public SubtitleSession subtitleSession;
    public DisplayListenerImpl displayChangeListener;
    public boolean isHandlingError;
    public StreamInfo streamInfo;
    public AudioSupport audioSupport;
    public DisplaySwitchState displaySwitchState;
    public String userAgent;
    public volatile PlayerPhase phase;
    public long lastErrorTimeMs;
    public long durationMs;
    public SeekState seekState;
    public int sessionCount;
    public String mediaTitle;
    public String mediaType;
    public int errorCount;
    public int retryCount;
    public String label;
    public boolean segmentEnforcementPending;
    public boolean firstFrameRendered;
    public boolean isRendering;
    public String preferredTextLanguage;
    public byte[] drmInitData;
    public boolean isMuted;
    public boolean hasPendingTracks;
    public Integer bufferSizeOverride;
    public AudioOutputInfo audioOutputInfo;
    public Integer closedCaptionTrackId;
    public Integer maxHeight;
    public boolean skipSilenceEnabled;
    public String preferredAudioLanguage;
    public String colorInfo;
    public long startTimeMs;
    public String audioCodec;
    public Boolean audioExternal;
    public long watchedTimeMs;
    public long bufferedUntil;
    public Boolean subtitleExternal;
    public String externalSubtitleUrl;
    public boolean isFocusRequested;
    public Integer audioInferMode;
    public boolean hasTrueHdAudio;
    public MediaItemState mediaItemState;
    public NetworkStats networkStats;
    public int videoWidth;
    public int videoHeight;
    public Float playbackSpeed;
    public volatile boolean isStopRequested;
    public String externalAudioUrl;
    public boolean isArcEnabled;
    public boolean hasAudioFocus;
    public int maxInputSize;
    public int currentWidth;
    public TrackGroupInfo trackGroupInfo;
    public Integer preferredWidth;
    public boolean autoPlayPending;
    public Integer preferredHeight;
    public DisplayModeInfo currentDisplayMode;
    public boolean surfaceReady;
    public boolean isFullscreen;
    public Float displayRefreshOverride;
    public Float fallbackFrameRate;
    public boolean isTunneling;
    public int audioChannelCount;
    public int selectedTrackIndex;
    public boolean isPrimarySubtitleForced;
    public boolean isAudioEnabled;
    public boolean isSegmentEtagPending;
    public boolean hasAudioOnlyMode;
    public long audioDelayMs;
    public int bufferSize;
    public boolean audioPassthrough;
    public boolean isHdrEnabled;
    public boolean isDebug;
    public boolean isSeeking;
    public final Context context;
    public final int viewId;
    public final String instanceName;
    public final boolean audioOnly;
    public final Handler mainHandler;
    public final boolean useSurfaceView;
    public View videoView;
    public final DelayedTask bufferingUpdater;
    public final DelayedTask positionUpdater;
    public final DisplayListenerImpl displayListener;
    public final View blackOverlayTop;
    public final View blackOverlayBottom;
    public final SubtitlePaint rightSurface;
    public final SubtitlePaint leftSurface;
    public final ContainerLayout containerView;
    public final boolean hasTextureView;
    public final CallbackRunner callbackRunner;
    public final CueManager cueManager;
    public final EventHistory eventHistory;
    public boolean tunnelingEnabled;
    public volatile DecoderPreference decoderPreference;
    public boolean frameRateMatchingEnabled;
    public String codecLabel;
    public String audioOutputMode;
    public Set supportedCodecs;
    public String decoderMode;
    public boolean subtitlesEnabled;
    public final AnalyticsSink analyticsSink;
    public final ErrorHandler errorHandler;
    public final AudioDeviceWatcher audioDeviceCallback;
    public Map extraParams;
    public RenderMode renderMode;
    public RenderMode requestedRenderMode;
    public ResizeMode resizeMode;
    public float volume;
    public String playerType;
    public boolean hasLeanbackFeature;
    public boolean audioPassthroughEnabled;
    public List availableModes;
    public boolean reportEvents;
    public boolean restoreDisplayMode;
    public final SurfaceHolderCallback surfaceHolder;
    public final ArrayList externalSubtitleTracks;
    public final PlayerListenerImpl playerListener;
    public final PlayerAnalyticsListener playerAnalyticsListener;
    public PlayerConfig playerConfig;
    public final SubtitleViewPair subtitleViews;
    public Integer originalDisplayModeId;
    public List sortedModes;

    static {
        FormatBuilder builder = new FormatBuilder();
        // CEA-608 with accessibility channel 1 is the only entry in the closed-caption format
        // list.
        builder.sampleMimeType = MimeTypeUtil.normalize("application/cea-608");
        builder.accessibilityChannel = 1;
        CLOSED_CAPTION_FORMATS = ListUtil.singletonList(new TrackFormat(builder));
        FONT_EXTENSIONS = ArrayUtil.toSet(new String[]{"ttf", "otf", "ttc"});
        CJK_FALLBACK_FONTS = ListUtil.listOf(new String[]{"NotoSansCJK-Regular.ttc", "NotoSerifCJK-Regular.ttc",
                "DroidSansFallbackFull.ttf", "DroidSansFallback.ttf"});
        SCRIPT_FALLBACK_FONTS = ListUtil.listOf(new String[]{"NotoNaskhArabic", "NotoSansArabic", "NotoSansDevanagari",
                "NotoSansBengali", "NotoSansTamil", "NotoSansTelugu", "NotoSansKannada", "NotoSansMalayalam",
                "NotoSansGujarati", "NotoSansGurmukhi", "NotoSansOriya", "NotoSansSinhala", "NotoSansThai",
                "NotoSansLao", "NotoSansKhmer", "NotoSansMyanmar", "NotoSansHebrew", "NotoSansGeorgian",
                "NotoSansArmenian", "NotoSansEthiopic", "NotoSansSymbols", "NotoSansSymbols2", "NotoSansMath",
                "NotoMusic"});
    }

    public ExoPlayerView(Context context, int viewId, String name, int defaults) {
        boolean audioOnly;
        // Bit 8 of defaults marks a video instance. Without that bit the instance is audio-only,
        // skips initPlayer and is never registered in PlayerDefaults.players.
        if ((defaults & 8) != 0) {
            audioOnly = false;
        } else {
            audioOnly = true;
        }
        // Bit 2 forces viewId to -1, which keeps the instance out of PlayerDefaults.players.
        int id = (defaults & 2) != 0 ? -1 : viewId;
        // Bit 4 replaces the name with "main". Only the "main" instance keeps the screen on and
        // listens for display changes.
        String instance = (defaults & 4) != 0 ? "main" : name;
        this.context = context;
        this.viewId = id;
        instanceName = instance;
        this.audioOnly = audioOnly;
        mainHandler = new Handler(Looper.getMainLooper());
        this.useSurfaceView = true;
        SurfaceView surfaceView = new SurfaceView(context);
        // Places the video surface above other surfaces in the window while it stays behind the
        // window's own views.
        surfaceView.setZOrderMediaOverlay(true);
        videoView = surfaceView;
        bufferingUpdater = new DelayedTask(this, 2);
        positionUpdater = new DelayedTask(this, 3);
        displayListener = new DisplayListenerImpl(this, 0);
        View topOverlay = new View(context);
        // -16777216 is 0xFF000000, which is opaque black.
        topOverlay.setBackgroundColor(-16777216);
        blackOverlayTop = topOverlay;
        View bottomOverlay = new View(context);
        bottomOverlay.setBackgroundColor(-16777216);
        blackOverlayBottom = bottomOverlay;
        rightSurface = new SubtitlePaint(context);
        leftSurface = new SubtitlePaint(context);
        ContainerLayout container = new ContainerLayout(this, context);
        container.setBackgroundColor(-16777216);
        container.setClipChildren(true);
        container.setClipToPadding(true);
        container.setKeepScreenOn(instanceName.equals("main"));
        // -1 is MATCH_PARENT and 17 is Gravity.CENTER.
        FrameLayout.LayoutParams centeredParams = new FrameLayout.LayoutParams(-1, -1, 17);
        FrameLayout.LayoutParams fillParams = new FrameLayout.LayoutParams(-1, -1);
        // Children draw in the order they are added: the video first, then the bottom and top
        // overlays, then the two subtitle layers on top.
        container.addView(videoView, centeredParams);
        container.addView(blackOverlayBottom);
        container.addView(blackOverlayTop, new FrameLayout.LayoutParams(-1, -1));
        container.addView(rightSurface, fillParams);
        container.addView(leftSurface, new FrameLayout.LayoutParams(-1, -1));
        container.addOnAttachStateChangeListener(new AttachStateListener(this, 2));
        containerView = container;
        ActivityManager activityManager = context.getSystemService(ActivityManager.class);
        // True only on devices that report low RAM. A missing ActivityManager gives false.
        hasTextureView = activityManager != null && activityManager.isLowRamDevice();
        PlayerCallback callback = new PlayerCallback(this, 0);
        callbackRunner = new CallbackRunner(callback);
        cueManager = new CueManager();
        eventHistory = new EventHistory(10, false);
        tunnelingEnabled = PlayerDefaults.tunnelingEnabled;
        decoderPreference = DecoderPreferenceParser.parse(PlayerDefaults.decoderPreference);
        frameRateMatchingEnabled = PlayerDefaults.frameRateMatchingEnabled;
        codecLabel = PlayerDefaults.codecLabel;
        audioOutputMode = PlayerDefaults.audioOutputMode;
        supportedCodecs = PlayerDefaults.supportedCodecs;
        decoderMode = PlayerDefaults.decoderMode;
        subtitlesEnabled = PlayerDefaults.subtitlesEnabled;
        analyticsSink = new AnalyticsSink();
        errorHandler = new ErrorHandler();
        audioDeviceCallback = new AudioDeviceWatcher(this, 3);
        extraParams = EmptyMap.INSTANCE;
        requestedRenderMode = renderMode = RenderMode.NATIVE;
        this.resizeMode = ResizeMode.FIT;
        volume = 1.0F;
        playerType = audioOnly ? "audio" : "video";
        Object isTelevision;
        try {
            PackageManager packageManager = context.getPackageManager();
            // Either TV feature marks the device as a TV. Any exception here counts as not a TV.
            isTelevision = packageManager.hasSystemFeature("android.software.leanback")
                    || packageManager.hasSystemFeature("amazon.hardware.fire_tv");
        } catch (Throwable e) {
            isTelevision = new Failure(e);
        }
        Boolean fallback = Boolean.FALSE;
        hasLeanbackFeature = (Boolean) (isTelevision instanceof Failure ? fallback : isTelevision);
        audioPassthroughEnabled = PlayerDefaults.audioPassthroughEnabled;
        EmptyList emptyList = (EmptyList) (availableModes = EmptyList.INSTANCE);
        reportEvents = true;
        restoreDisplayMode = true;
        surfaceHolder = new SurfaceHolderCallback(this, 2);
        externalSubtitleTracks = new ArrayList<>();
        playerListener = new PlayerListenerImpl(this);
        this.playerAnalyticsListener = new PlayerAnalyticsListener(this);
        playerConfig = createPlayerConfig();
        subtitleViews = new SubtitleViewPair(leftSurface, rightSurface);
        setupViews();
        containerView.addOnLayoutChangeListener(new LayoutChangeListener(this, 0));
        rightSurface.addOnLayoutChangeListener(new LayoutChangeListener(this, 1));
        applySettings();
        if (!this.audioOnly) {
            initPlayer();
            int registeredId = this.viewId;
            // Only non-negative ids are registered, so an instance built with a -1 id is never
            // stored there.
            if (registeredId >= 0) {
                PlayerDefaults.players.put(registeredId, this);
            }
            PlayerDefaults.handler.post(new DelayedTask(this, 0));
        }
        if (audioDeviceCallback != null) {
            AudioManager audioManager = this.context.getSystemService(AudioManager.class);
            if (audioManager != null) {
                // Audio device callbacks run on the main looper.
                audioManager.registerAudioDeviceCallback(audioDeviceCallback, mainHandler);
            }
        }
        if (instanceName.equals("main") && displayListener != null) {
            Activity activity = getActivity();
            WindowManager windowManager;
            Display defaultDisplay;
            Display.Mode mode;
            Integer modeId;
            // Records the display mode in effect when this instance is created. It stays null when
            // there is no activity, window manager, display or mode.
            if (activity != null && (windowManager = activity.getWindowManager()) != null
                    && (defaultDisplay = windowManager.getDefaultDisplay()) != null
                    && (mode = defaultDisplay.getMode()) != null) {
                modeId = mode.getModeId();
            } else {
                modeId = null;
            }
            originalDisplayModeId = modeId;
            DisplayManager displayManager = this.context.getSystemService(DisplayManager.class);
            if (displayManager != null) {
                // Display events are delivered on the main looper.
                displayManager.registerDisplayListener(displayListener, mainHandler);
            }
        }
        sortedModes = emptyList;
    }

    /**
     * Summarises an error and up to five of its causes, each with the first frame from the app or media3.
     */
    public static String describeError(PlaybackError error) {
        ArrayList list = new ArrayList<>();
        int depth = 0;
        // Walks the error and at most five of its causes. A null cause ends the walk sooner.
        for (Throwable e = error; e != null && depth < 6; e = e.getCause(), depth++) {
            StackTraceElement[] stackTrace = e.getStackTrace();
            int length = stackTrace.length;
            int index = 0;
            StackTraceElement element;
            // Takes the first frame whose class is in the app's package or under androidx.media3.
            // If no frame matches, element stays null and the location is left out.
            while (true) {
                if (index >= length) {
                    element = null;
                    break;
                }
                element = stackTrace[index];
                String className = element.getClassName();
                if (StringUtil.startsWith(className, "org.landetec", false)) {
                    break;
                }
                String className1 = element.getClassName();
                if (StringUtil.startsWith(className1, "androidx.media3", false)) {
                    break;
                }
                index++;
            }
            StringBuilder builder = new StringBuilder();
            builder.append(e.getClass().getSimpleName());
            String message = e.getMessage();
            if (message != null) {
                builder.append(": ");
                builder.append(message);
            }
            if (element != null) {
                builder.append(" at ");
                String className = element.getClassName();
                // Keeps only the simple class name. A name without a dot is used whole.
                builder.append(StringSplitUtil.substringAfterLast(className, '.', className));
                builder.append('.');
                builder.append(element.getMethodName());
                builder.append(':');
                builder.append(element.getLineNumber());
            }
            list.add(builder.toString());
        }
        // Entries run from outermost to innermost, joined by " <- ", for example "IOException:
        // timeout at Foo.read:42 <- SocketException".
        return CollectionUtil.joinToString(list, " <- ", null, null, null, 62);
    }

    public static void reportFrameRate(ExoPlayerView view, float detectedFrameRate, Float appliedFrameRate,
            Integer appliedDisplayModeId, boolean usedFrameRateNoSwitch, Integer appliedWidth, Integer appliedHeight,
            List supportedModes, int defaults) {
        // Bits 0x10, 0x20 and 0x40 of defaults drop the applied width, height and supported modes,
        // which are then sent as null.
        Integer width = (defaults & 0x10) != 0 ? null : appliedWidth;
        Integer height = (defaults & 0x20) != 0 ? null : appliedHeight;
        List modes = (defaults & 0x40) != 0 ? null : supportedModes;
        // The "enabled" entry carries usedFrameRateNoSwitch, and "behavior" carries the current
        // codecLabel. A null appliedFrameRate stays null; any other value is widened to double.
        PlayerDefaults.sendEvent(Maps.mapOf(new KeyValue[]{
                new KeyValue("event", "frameRate"),
                new KeyValue("detectedFrameRate", Double.valueOf((double) detectedFrameRate)),
                new KeyValue("appliedFrameRate", appliedFrameRate != null ? Double.valueOf(appliedFrameRate.floatValue()) : null),
                new KeyValue("appliedDisplayModeId", appliedDisplayModeId),
                new KeyValue("enabled", Boolean.valueOf(usedFrameRateNoSwitch)),
                new KeyValue("behavior", view.codecLabel),
                new KeyValue("appliedWidth", width),
                new KeyValue("appliedHeight", height),
                new KeyValue("supportedModes", modes)
        }));
    }

    public static DisplayModeInfo toDisplayModeInfo(Display.Mode mode) {
        int modeId = mode.getModeId();
        int physicalWidth = mode.getPhysicalWidth();
        int physicalHeight = mode.getPhysicalHeight();
        float refreshRate = mode.getRefreshRate();
        return new DisplayModeInfo(refreshRate, modeId, physicalWidth, physicalHeight);
    }

    public static boolean hasHardwareAv1Decoder(ExoPlayerView view) {
        Object result;
        try {
            boolean found = true;
            // 1 is MediaCodecList.ALL_CODECS, so codecs not meant for regular playback are checked
            // too.
            MediaCodecInfo[] codecInfos = new MediaCodecList(1).getCodecInfos();
            int length = codecInfos.length;
            int i = 0;
            while (true) {
                if (i < length) {
                    MediaCodecInfo info = codecInfos[i];
                    boolean hardwareAccelerated;
                    check: {
                        // Encoders are skipped, so only AV1 decoders count.
                        if (!info.isEncoder()) {
                            String[] supportedTypes = info.getSupportedTypes();
                            for (String type : supportedTypes) {
                                if (StringUtil.textEquals(type, "video/av01")) {
                                    // MediaCodecInfo.isHardwareAccelerated exists only from API 29
                                    // on.
                                    if (Build.VERSION.SDK_INT >= 29) {
                                        hardwareAccelerated = info.isHardwareAccelerated();
                                        break check;
                                    }
                                    // Before API 29, software decoders are recognised by their name prefix.
                                    String name = info.getName();
                                    // Locale.ROOT keeps the prefix check independent of the device
                                    // language.
                                    String lowerName = name.toLowerCase(Locale.ROOT);
                                    if (!StringUtil.startsWith(lowerName, "omx.google.", false)
                                            && !StringUtil.startsWith(lowerName, "c2.android.", false)
                                            && !StringUtil.startsWith(lowerName, "c2.google.", false)) {
                                        hardwareAccelerated = true;
                                        break check;
                                    }
                                    // A software name prefix ends the type scan for this codec and
                                    // counts it as not accelerated.
                                    break;
                                }
                            }
                        }
                        hardwareAccelerated = false;
                    }
                    // The method returns true at the first hardware AV1 decoder. Reaching the end
                    // of the list gives false.
                    if (!hardwareAccelerated) {
                        i++;
                        continue;
                    }
                } else {
                    found = false;
                }
                result = found;
                break;
            }
        } catch (Throwable e) {
            result = new Failure(e);
        }
        // Any exception while querying codecs is treated as no hardware decoder.
        Boolean fallback = Boolean.FALSE;
        return (Boolean) (result instanceof Failure ? fallback : result);
    }

    /**
     * Places the bottom black overlay over the rows a decoder pads to reach a multiple of 8,
     * scaled to the view's height.
     */
    public static final void layoutBottomOverlay(ExoPlayerView view) {
        View videoView = view.videoView;
        int visibility = videoView.getVisibility();
        int overlayHeight = 0;
        // 0 is View.VISIBLE. A hidden or gone video, or an unknown height, leaves the overlay at
        // zero height.
        if (visibility == 0) {
            int videoHeight = view.videoHeight;
            int height = videoView.getHeight();
            if (videoHeight > 0 && height > 0) {
                // Rows the decoder adds to round the height up to a multiple of 8. The outer % 8
                // turns an exact multiple into 0 instead of 8. For 1085 rows, 1085 % 8 = 5, so 3
                // rows are padded. For 1080 the result is 0 and no overlay is shown.
                int paddedRows = (8 - videoHeight % 8) % 8;
                if (paddedRows != 0) {
                    // Converts the padded rows to view pixels. The 0.01 stops float error on an
                    // exact result from rounding up one extra pixel. For 3 padded rows, a
                    // 2170-pixel view and 1085 video rows, 3 * 2170 / 1085 = 6.0, and ceil(5.99)
                    // gives 6.
                    overlayHeight = (int) (float) Math.ceil((float) paddedRows * height / videoHeight - 0.01F);
                    // Any padding covers at least one pixel, even when the view is much shorter
                    // than the video.
                    if (overlayHeight < 1) {
                        overlayHeight = 1;
                    }
                }
            }
        }
        // The overlay spans the video's width and ends at its bottom edge, so a zero height
        // collapses it onto that edge.
        view.blackOverlayBottom.layout(videoView.getLeft(), videoView.getBottom() - overlayHeight,
                videoView.getRight(), videoView.getBottom());
    }
}
