package unnamed;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.media3.decoder.ffmpeg.FfmpegLibrary;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import org.landetec.nativevideo.DoviRpu;

public final class ExoPlayerView implements PlayerEventListener, LifecycleCallbacks {

    public static final List closedCaptionFormats;
    public static final Set PASSTHROUGH_CODECS_SUPPORTED;
    public static final List fallbackFontFiles;
    public static final List fallbackFontFamilies;
    public Map extraParams;
    public long bufferDurationUs;
    public UpstreamDataSourceFactory bootDataSourceFactory;
    public boolean isFullscreen;
    public PlayerMediaSourceFactory bootMediaSourceFactory;
    public AssParserFactory assParserFactory;
    public SubtitleOverlayView primarySubtitleView;
    public long audioDelayMs;
    public HttpSourceFactory httpDataSourceFactory;
    public int audioChannelCount;
    public byte[] notoSansFontBytes;
    public boolean isDebug;
    public Integer bufferSizeOverride;
    public String mediaUri;
    public String mediaTitle;
    public long lastRenderTime;
    public long lastPositionMs;
    public PlayerTrackSelector trackSelector;
    public CueManager cueManager;
    public int maxInputSize;
    public String userAgent;
    public int decoderMode;
    public IecOutputHelper iecOutputHelper;
    public boolean hasAudioFocus;
    public AudioFormatHolder audioFormatHolder;
    public int appliedAudioSessionId;
    public boolean hasLeanbackFeature;
    public final Context context;
    public final int viewId;
    public final String instanceName;
    public final boolean enableOverlay;
    public final boolean useSurfaceView;
    public View videoView;
    public final ContainerView containerView;
    public final SubtitlePaint subtitlePaint;
    public final boolean isLowRamDevice;
    public final ObservableSetting audioSetting;
    public final StateHolder sessionState;
    public boolean passthroughPreferred;
    public String audioOutputMode;
    public Set supportedFormats;
    public String audioOutputFormat;
    public final AudioDelayProcessor audioDelayProcessor;
    public final AudioEventBridge audioListener;
    public PlaybackRequest playbackRequest;
    public float playbackSpeed;
    public String mediaType;
    public boolean autoPlayPending;
    public boolean isHandlingError;
    public final ViewCallback errorHandler;
    public final PlaybackEventListener playerListener;
    public final AnalyticsEventListener analyticsListener;

    public final VideoPlayer buildPlayer() {
        // Install the runtime as the media log sink once
        PlayerRuntime runtime = PlayerRuntime.INSTANCE;
        // The flag is checked and set under the runtime's lock, so concurrent builds install the
        // log sink only once.
        synchronized (runtime) {
            if (!PlayerRuntime.logInstalled) {
                PlayerRuntime.logInstalled = true;
                synchronized (MediaLog.lock) {
                    MediaLog.logger = runtime;
                }
            }
        }
        sessionState.value = null;
        resetPlaybackState();
        this.lastRenderTime = SystemClock.elapsedRealtime();
        // Only the instance named "main" registers its error handler globally. A later "main"
        // build replaces the earlier one.
        if (this.instanceName.equals("main")) {
            PlayerRuntime.mainCallback = this.errorHandler;
        }
        // The flag is set before probing, so the diagnostics are logged at most once per process
        // even if probing fails. Any exception turns into available=false or an empty version
        // instead of propagating.
        if (!FfmpegSupport.initialized) {
            FfmpegSupport.initialized = true;
            Object availableResult;
            try {
                availableResult = FfmpegLibrary.a.a();
            } catch (Throwable e) {
                availableResult = new ResultFailure(e);
            }
            Boolean available = (Boolean) (availableResult instanceof ResultFailure ? Boolean.FALSE : availableResult);
            Object versionResult;
            try {
                versionResult = FfmpegLibrary.c();
            } catch (Throwable e) {
                versionResult = new ResultFailure(e);
            }
            String version = (String) (versionResult instanceof ResultFailure ? null : versionResult);
            Handler handler = Diagnostics.handler;
            KeyValue[] keyValues = new KeyValue[7];
            keyValues[0] = new KeyValue("event", "ffmpegDecoderDiagnostics");
            keyValues[1] = new KeyValue("available", available);
            keyValues[2] = new KeyValue("version", version == null ? "" : version);
            keyValues[3] = new KeyValue("supportsTrueHd", FfmpegSupport.supports("audio/true-hd"));
            keyValues[4] = new KeyValue("supportsDts", FfmpegSupport.supports("audio/vnd.dts"));
            keyValues[5] = new KeyValue("supportsDtsHd", FfmpegSupport.supports("audio/vnd.dts.hd"));
            keyValues[6] = new KeyValue("supportsEac3", FfmpegSupport.supports("audio/eac3"));
            Diagnostics.log(MapUtils.of(keyValues));
        }
        this.trackSelector = new PlayerTrackSelector(this.context);
        // The delay is clamped to plus or minus 5 seconds, so the int cast cannot overflow.
        this.audioDelayProcessor.offsetMs = (int) MathUtils.clamp(this.audioDelayMs, -5000L, 5000L);
        Set defaultFormats = AudioCapabilities.DEFAULT_FORMATS;
        // Any mode other than "disabled" or "manual" means AUTO. The mode must not be null here.
        DownmixMode downmixMode = this.audioOutputMode.equals("disabled") ? DownmixMode.DISABLED : this.audioOutputMode.equals("manual") ? DownmixMode.MANUAL : DownmixMode.AUTO;
        AudioCapabilities audioCapabilities = new AudioCapabilities(downmixMode, this.supportedFormats);
        // The IEC helper exists only for the "iec" output format and is null otherwise; the sink
        // builder receives either.
        this.iecOutputHelper = Checks.equal(this.audioOutputFormat, "iec") ? new IecOutputHelper(this.context) : null;
        boolean audioSettingOff = !(Boolean) this.audioSetting.getValue();
        // These references are bound to this view, so the audio sink calls back into
        // effectiveStereoDownmix and recoverPassthroughSilence.
        BooleanFunctionReference stereoDownmix = new BooleanFunctionReference(0, this, ExoPlayerView.class, "effectiveStereoDownmix", "effectiveStereoDownmix()Z", 0, 0, 3);
        UnitFunctionReference recoverSilence = new UnitFunctionReference(1, this, ExoPlayerView.class, "recoverPassthroughSilence", "recoverPassthroughSilence(Ljava/lang/String;)V", 0, 0, 4);
        AudioSinkBuilder audioSinkBuilder = new AudioSinkBuilder(this.context, this.audioDelayProcessor, this.audioListener, audioSettingOff, audioCapabilities, stereoDownmix, recoverSilence, this.iecOutputHelper);
        audioSinkBuilder.enableFloat = true;
        // Mode 2 is used only when passthrough is preferred and downmix is disabled; otherwise
        // mode 1.
        audioSinkBuilder.channelMode = this.passthroughPreferred && downmixMode == DownmixMode.DISABLED ? 2 : 1;
        final SyncFlags syncFlags = new SyncFlags();
        synchronized (syncFlags) {
            syncFlags.enabled = true;
        }
        synchronized (syncFlags) {
            syncFlags.active = true;
        }
        List formats = ExoPlayerView.closedCaptionFormats;
        int rendererBufferSize = this.isLowRamDevice ? 338400 : 112800;
        RendererFactory rendererFactory = new RendererFactory(syncFlags, formats, rendererBufferSize, 1);
        HttpSourceFactory httpFactory = new HttpSourceFactory(1);
        httpFactory.allowRedirects = true;
        // Connect and read timeouts are both 2 minutes.
        httpFactory.connectTimeoutMs = 120000;
        httpFactory.readTimeoutMs = 120000;
        this.httpDataSourceFactory = httpFactory;
        UpstreamDataSourceFactory upstreamFactory = new UpstreamDataSourceFactory(this.context, httpFactory);
        upstreamFactory.transferListener = BootTransferListener.INSTANCE;
        this.bootDataSourceFactory = upstreamFactory;
        // One cache entry per 4 MiB of heap, kept within 16 to 128. A 256 MiB heap gives 64, and a
        // 48 MiB heap gives 12, raised to 16.
        int glyphCacheSize = (int) MathUtils.clamp(Runtime.getRuntime().maxMemory() / 4194304L, 16L, 128L);
        GlyphCache glyphCache = new GlyphCache(glyphCacheSize);
        AssRenderer renderer = new AssRenderer(glyphCache);
        // The asset is read only once per view. A failed read leaves the field null, so the next
        // build tries again.
        if (this.notoSansFontBytes == null) {
            Object fontResult;
            try {
                InputStream open = this.context.getAssets().open("fonts/NotoSans-Regular.ttf");
                try {
                    fontResult = MathUtils.readAll(open);
                } catch (Throwable th) {
                    // Closes the stream with the error attached, then rethrows into the outer
                    // catch, which records the failure.
                    StreamUtils.closeFinally(open, th);
                    throw th;
                }
                open.close();
            } catch (Throwable th) {
                fontResult = new ResultFailure(th);
            }
            this.notoSansFontBytes = (byte[]) (fontResult instanceof ResultFailure ? null : fontResult);
        }
        byte[] bytes = this.notoSansFontBytes;
        if (bytes != null) {
            try {
                renderer.addFont("Noto Sans", bytes);
            } catch (Throwable e) {
                // a font that fails to load is skipped
            }
        }
        // Register fallback fonts found among the system fonts
        File file = new File("/system/fonts");
        if (file.isDirectory()) {
            File[] fontDirFiles = file.listFiles();
            if (fontDirFiles != null) {
                ArrayList selectedFiles = new ArrayList<>();
                for (File candidate : fontDirFiles) {
                    if (candidate.isFile() && candidate.canRead()) {
                        // Only readable files whose lower-cased extension is in
                        // PASSTHROUGH_CODECS_SUPPORTED are considered.
                        Set extensions = ExoPlayerView.PASSTHROUGH_CODECS_SUPPORTED;
                        String extension = FileHelpers.extension(candidate).toLowerCase(Locale.ROOT);
                        if (extensions.contains(extension)) {
                            selectedFiles.add(candidate);
                        }
                    }
                }
                // Records file names already registered, so a file matched in the first pass is
                // not added again by a family prefix.
                HashSet usedFontNames = new HashSet<>();
                // Only the first prefix that matches a file is used
                Iterator iterator = ExoPlayerView.fallbackFontFiles.iterator();
                File compareFont;
                // The loop keeps going until a prefix yields a file, or the prefixes run out and
                // the result is null.
                do {
                    if (!iterator.hasNext()) {
                        compareFont = null;
                        break;
                    }
                    String fontFamily = (String) iterator.next();
                    int size = selectedFiles.size();
                    int index = 0;
                    Object found;
                    do {
                        if (index >= size) {
                            found = null;
                            break;
                        }
                        found = selectedFiles.get(index);
                        index++;
                    } while (!StringHelpers.startsWith(((File) found).getName(), fontFamily));
                    compareFont = (File) found;
                } while (compareFont == null);
                if (compareFont != null && usedFontNames.add(compareFont.getName())) {
                    try {
                        String fontName = compareFont.getName();
                        renderer.addFont(Substrings.substringBefore(fontName, "."), FileHelpers.readBytes(compareFont));
                    } catch (Throwable e) {
                        // a font that fails to load is skipped
                    }
                }
                // For each family prefix, take the first kept file whose name starts with the
                // prefix and is not followed by a digit. For a prefix "Foo", "Foo-Regular.ttf"
                // matches and "Foo2.ttf" is skipped. The font is registered under the name before
                // its first dot, "Foo-Regular".
                for (String prefix : (List<String>) ExoPlayerView.fallbackFontFamilies) {
                    int size = selectedFiles.size();
                    int index = 0;
                    Object found;
                    // Match the prefix unless a digit follows it
                    while (true) {
                        if (index >= size) {
                            found = null;
                            break;
                        }
                        found = selectedFiles.get(index);
                        index++;
                        File candidate = (File) found;
                        String fileName = candidate.getName();
                        if (!StringHelpers.startsWith(fileName, prefix, true)) {
                            continue;
                        }
                        String candidateName = candidate.getName();
                        int length = prefix.length();
                        Character nextChar;
                        if (length >= 0 && length < candidateName.length()) {
                            nextChar = candidateName.charAt(length);
                        } else {
                            nextChar = null;
                        }
                        // A name equal to the prefix has no next character and counts as a match.
                        if (nextChar == null || !Character.isDigit(nextChar.charValue())) {
                            break;
                        }
                    }
                    File fontFile = (File) found;
                    if (fontFile != null && usedFontNames.add(fontFile.getName())) {
                        try {
                            String fontName = fontFile.getName();
                            renderer.addFont(Substrings.substringBefore(fontName, "."), FileHelpers.readBytes(fontFile));
                        } catch (Throwable e) {
                            // a font that fails to load is skipped
                        }
                    }
                }
            }
        }
        // The subtitle view does not exist until after the player is built. The reference is
        // filled in below, so the renderer factory reads it later rather than at construction.
        AtomicReference atomicReference = new AtomicReference<>();
        AssParserFactory parserFactory = new AssParserFactory(new LookupAdapter(new FontLookup(renderer), 19), renderer, 8);
        this.assParserFactory = parserFactory;
        // Assigned earlier in this method, so the null branch is not taken here.
        UpstreamDataSourceFactory dataSourceFactory = this.bootDataSourceFactory;
        if (dataSourceFactory == null) {
            Checks.uninitialized("bootDataSourceFactory");
            throw null;
        }
        ReferenceHolder referenceHolder = new ReferenceHolder(atomicReference, 11);
        TrackRendererFactory trackRendererFactory = new TrackRendererFactory(rendererFactory, parserFactory, renderer, referenceHolder);
        DataSourceBinding dataSourceBinding = new DataSourceBinding(this, trackRendererFactory, parserFactory);
        DoviCallbacks firstCallback = new DoviCallbacks(this, 1);
        DoviCallbacks secondCallback = new DoviCallbacks(this, 2);
        DoviRpu doviRpu = DoviRpu.INSTANCE;
        ByteArrayFunctionReference convertNal = new ByteArrayFunctionReference(3, doviRpu, DoviRpu.class, "convertP7NalToP8", "convertP7NalToP8([BII)[B", 0, 0);
        UnitFunctionReference compatReport = new UnitFunctionReference(1, this, ExoPlayerView.class, "onDoviCompatReport",
                "onDoviCompatReport(Lorg/landetec/nativevideo/DoviCompatReport;)V", 0, 0, 3);
        SubtitleConfig subtitleConfig = new SubtitleConfig(dataSourceBinding, firstCallback, secondCallback, convertNal, compatReport, 5);
        PlayerMediaSourceFactory mediaSourceFactory = new PlayerMediaSourceFactory(dataSourceFactory, subtitleConfig);
        AssParserFactory dataSourceFactory2 = this.assParserFactory;
        if (dataSourceFactory2 == null) {
            Checks.uninitialized("assParserFactory");
            throw null;
        }
        mediaSourceFactory.setAssParserFactory(dataSourceFactory2);
        this.bootMediaSourceFactory = mediaSourceFactory;
        DataSourceSetup dataSourceSetup = new DataSourceSetup(7, renderer, audioSinkBuilder, false);
        TaggedCallback taggedCallback = new TaggedCallback(dataSourceSetup, this, 14);
        PlayerBuilder builder = new PlayerBuilder(this.context, taggedCallback);
        PlayerTrackSelector trackSelector4 = this.trackSelector;
        if (trackSelector4 == null) {
            Checks.uninitialized("trackSelector");
            throw null;
        }
        // Every builder setter first checks that the builder is not built. The flag flips just
        // before the player is constructed, so any later change fails the check.
        StateChecks.checkState(!builder.built);
        builder.trackSelectorSupplier = new IndexedSupplier(trackSelector4, 2);
        // Buffer sizing depends on the heap, the device RAM and the ABI
        boolean lowRam = this.isLowRamDevice;
        long maxMemory = Runtime.getRuntime().maxMemory();
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = this.context.getSystemService(ActivityManager.class);
        if (activityManager != null) {
            activityManager.getMemoryInfo(memoryInfo);
        }
        boolean is64Bit = android.os.Process.is64Bit();
        long totalMem = memoryInfo.totalMem;
        boolean constrained;
        // The device counts as unconstrained only when it is not low-RAM, runs 64-bit, and its
        // total RAM is over 2 GiB or unknown. Without an ActivityManager, totalMem stays 0 and
        // counts as unknown.
        if (!lowRam && is64Bit && (totalMem <= 0L || totalMem > 2147483648L)) {
            constrained = false;
        } else {
            constrained = true;
        }
        // Buffer bytes are a share of the heap, capped, then floored at 13107200. With a 512 MiB
        // heap, unconstrained gives 536870912 / 3 = 178956970, under the 402653184 cap.
        // Constrained gives 536870912 / 8 = 67108864, capped to 25165824. With a 64 MiB heap,
        // constrained gives 8388608, raised to the 13107200 floor. The result always fits in an
        // int.
        long calculatedLoadSize = maxMemory / (constrained ? 8 : 3);
        long maxLoadSize;
        if (constrained) {
            maxLoadSize = 25165824L;
        } else {
            maxLoadSize = 402653184L;
        }
        if (calculatedLoadSize > maxLoadSize) {
            calculatedLoadSize = maxLoadSize;
        }
        int bufferSizeBytes = (int) (calculatedLoadSize < 13107200L ? 13107200L : calculatedLoadSize);
        HashMap trackBufferSizes = new HashMap<>();
        trackBufferSizes.put(BufferTarget.PRIMARY.key, 144179200);
        // The same flag is passed for both prioritize arguments and is true only when
        // unconstrained.
        boolean prioritizeTime = !constrained;
        Boolean constrainedBuffer = Boolean.TRUE;
        int maxBufferMs;
        if (!constrained) {
            // These argument checks run only on the unconstrained path; the constrained values are
            // never checked.
            PlayerLoadControl.checkAtLeast("bufferForPlaybackMs", "0", 1000, 0);
            PlayerLoadControl.checkAtLeast("bufferForPlaybackAfterRebufferMs", "0", 2000, 0);
            PlayerLoadControl.checkAtLeast("minBufferMs", "bufferForPlaybackMs", 50000, 1000);
            PlayerLoadControl.checkAtLeast("minBufferMs", "bufferForPlaybackAfterRebufferMs", 50000, 2000);
            PlayerLoadControl.checkAtLeast("maxBufferMs", "minBufferMs", 120000, 50000);
            constrainedBuffer = Boolean.FALSE;
            maxBufferMs = 120000;
        } else {
            maxBufferMs = 50000;
        }
        Handler h = Diagnostics.handler;
        KeyValue[] vars = new KeyValue[5];
        vars[0] = new KeyValue("event", "loadControl");
        Integer targetBufferBytes = bufferSizeBytes;
        vars[1] = new KeyValue("targetBufferBytes", targetBufferBytes);
        Long maxHeapBytes = maxMemory;
        vars[2] = new KeyValue("maxHeapBytes", maxHeapBytes);
        Boolean lowRamValue = lowRam;
        vars[3] = new KeyValue("lowRam", lowRamValue);
        Boolean constrainedValue = constrained;
        vars[4] = new KeyValue("constrained", constrainedValue);
        Diagnostics.log(MapUtils.of(vars));
        BufferAllocator allocator = new BufferAllocator();
        int minBufferMs;
        int bufferForPlaybackAfterRebufferMs;
        int bufferForPlaybackMs;
        // Resulting values: constrained has min, max and playback at 50000 ms and after-rebuffer
        // at 2000 ms. Unconstrained has min 1000, max 120000, playback 50000 and after-rebuffer
        // 1000.
        if (constrainedBuffer) {
            bufferForPlaybackMs = maxBufferMs;
            minBufferMs = 50000;
            bufferForPlaybackAfterRebufferMs = 2000;
        } else {
            minBufferMs = 1000;
            bufferForPlaybackAfterRebufferMs = 1000;
            bufferForPlaybackMs = 50000;
        }
        PlayerLoadControl loadControl = new PlayerLoadControl(allocator, minBufferMs, maxBufferMs, bufferForPlaybackMs, bufferForPlaybackAfterRebufferMs, bufferSizeBytes, prioritizeTime, prioritizeTime, trackBufferSizes);
        StateChecks.checkState(!builder.built);
        builder.loadControlSupplier = new IndexedSupplier(loadControl, 1);
        PlayerMediaSourceFactory bootMediaSourceFactory = this.bootMediaSourceFactory;
        if (bootMediaSourceFactory == null) {
            Checks.uninitialized("bootMediaSourceFactory");
            throw null;
        }
        StateChecks.checkState(!builder.built);
        builder.mediaSourceFactorySupplier = new IndexedSupplier(bootMediaSourceFactory, 3);
        StateChecks.checkState(!builder.built);
        builder.pauseAtEndOfMedia = true;
        StateChecks.checkState(!builder.built);
        builder.wakeMode = 2;
        builder.useLazyPreparation = true;
        StateChecks.checkState(!builder.built);
        StateChecks.checkState(!builder.built);
        builder.built = true;
        VideoPlayer player = new VideoPlayer(builder);
        // Runs before the subtitle view and outputs are attached.
        onPlayerBuilt();
        SubtitleOverlayView subtitleView = new SubtitleOverlayView(this.context, renderer);
        subtitleView.setOnInkChanged(new ViewCallback(this, 1));
        // The subtitle view fills the container, since -1 is MATCH_PARENT.
        this.containerView.addView(subtitleView, new FrameLayout.LayoutParams(-1, -1));
        this.primarySubtitleView = subtitleView;
        atomicReference.set(subtitleView);
        player.listeners.add(renderer);
        Looper looper = player.looper;
        // Renderer callbacks are posted on the player's looper.
        renderer.handler = new Handler(looper);
        player.addAnalyticsListener(renderer);
        // The field was assigned just above, so the failure at the end is not reached from this
        // path.
        SubtitleOverlayView overlayView = this.primarySubtitleView;
        if (overlayView != null) {
            SubtitleOutputBinding outputBinding = new SubtitleOutputBinding(renderer, overlayView);
            player.listeners.add(outputBinding);
            // Audio-only media gets no video output, but listeners are still attached below.
            if (!Checks.equal(this.mediaType, "audio")) {
                boolean surfaceViewMode = this.useSurfaceView;
                View view = this.videoView;
                if (surfaceViewMode) {
                    // In surface mode videoView must be a SurfaceView; otherwise it must be a
                    // TextureView. Otherwise the cast throws.
                    SurfaceView surfaceView = (SurfaceView) view;
                    player.verifyApplicationThread();
                    if (surfaceView instanceof GlVideoSurfaceView) {
                        player.removeSurfaceCallbacks();
                        player.glSurfaceView = (GlVideoSurfaceView) surfaceView;
                        // The GL view is handed to the frame metadata listener by message before
                        // the view's surface becomes the video output.
                        PlayerCommand createMessage = player.createMessage(player.frameMetadataListener);
                        StateChecks.checkState(!createMessage.sent);
                        createMessage.type = 10000;
                        GlVideoSurfaceView payload = player.glSurfaceView;
                        StateChecks.checkState(!createMessage.sent);
                        createMessage.payload = payload;
                        createMessage.send();
                        GlVideoSurfaceView glSurfaceView = player.glSurfaceView;
                        SurfaceCallbacks componentListener = player.componentListener;
                        glSurfaceView.videoSurfaceListeners.add(componentListener);
                        player.setVideoOutput(player.glSurfaceView.getVideoSurface());
                        SurfaceHolder holder = surfaceView.getHolder();
                        // The GL view's own surface is the video output. The holder is tracked
                        // only for callbacks and size, not as the output.
                        player.holderIsVideoOutput = false;
                        player.surfaceHolder = holder;
                        holder.addCallback(player.componentListener);
                        Surface surface = player.surfaceHolder.getSurface();
                        // A surface that is not yet valid reports size 0 by 0; the holder
                        // callbacks update the size later.
                        if (surface != null && surface.isValid()) {
                            Rect surfaceFrame = player.surfaceHolder.getSurfaceFrame();
                            player.onSurfaceSizeChanged(surfaceFrame.width(), surfaceFrame.height());
                        } else {
                            player.onSurfaceSizeChanged(0, 0);
                        }
                    } else {
                        player.setVideoSurfaceHolder(surfaceView.getHolder());
                    }
                } else {
                    TextureView textureView = (TextureView) view;
                    player.verifyApplicationThread();
                    player.removeSurfaceCallbacks();
                    player.textureView = textureView;
                    if (textureView.getSurfaceTextureListener() != null) {
                        MediaLog.warn("ExoPlayerImpl", "Replacing existing SurfaceTextureListener.");
                    }
                    textureView.setSurfaceTextureListener(player.componentListener);
                    SurfaceTexture surfaceTexture;
                    if (textureView.isAvailable()) {
                        surfaceTexture = textureView.getSurfaceTexture();
                    } else {
                        surfaceTexture = null;
                    }
                    // With no texture yet, output is cleared and size reported as 0 by 0 until the
                    // listener sees the texture.
                    if (surfaceTexture == null) {
                        player.setVideoOutput(null);
                        player.onSurfaceSizeChanged(0, 0);
                    } else {
                        // The player owns this Surface, since it was created here from the
                        // texture.
                        Surface surface = new Surface(surfaceTexture);
                        player.setVideoOutput(surface);
                        player.ownedSurface = surface;
                        player.onSurfaceSizeChanged(textureView.getWidth(), textureView.getHeight());
                    }
                }
            }
            player.addListener(this.playerListener);
            AnalyticsEventListener analyticsEventListener = this.analyticsListener;
            PlaybackAnalytics analyticsCollector = player.analyticsCollector;
            analyticsCollector.listeners.add(analyticsEventListener);
            return player;
        }
        Errors.fail("Required value was null.");
        return null;
    }
}
