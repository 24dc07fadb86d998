/*
 * Hosts one media3 player inside a Flutter platform view. The view is a black container holding
 * the video SurfaceView, two black overlay views and two subtitle painters, and each player build
 * adds an ASS subtitle session to it. Method-channel calls arrive through onMethodCall, or through
 * onMethodCallByName when no reply is wanted; they change the source, tracks, subtitles, delays,
 * zoom, volume and display mode, and many of them end in sendState or another PlayerEventChannel
 * event. applyMediaOptions is the path for a new source: it resets per-item state, may rebuild the
 * player through buildPlayer, and sets track parameters and subtitles. It then either starts
 * playback or waits for the display-mode switch that applyDisplayFrameRate chose. The last options
 * map is kept in extraParams, which updateExtraParams edits and which restoreSource and
 * restartAtStartPosition replay after suspendToBackground has released the player.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.hardware.display.DisplayManager;
import android.media.AudioManager;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.audiofx.AudioEffect;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.util.Size;
import android.view.Display;
import android.view.Gravity;
import android.view.PixelCopy;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import androidx.media3.common.C;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.decoder.ffmpeg.FfmpegLibrary;
import androidx.media3.session.MediaSessionService;
import androidx.media3.ui.CaptionStyleCompat;
import io.flutter.plugin.platform.PlatformView;
import java.io.File;
import java.io.InputStream;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Pair;
import kotlin.Result.Failure;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import org.landetec.nativevideo.DoviCompatReport;
import org.landetec.nativevideo.DoviRpu;
import org.landetec.nativevideo.LandetecMediaSessionService;

/**
 * Secondary subtitle settings are written both to their fields and to the published state through
 * updateExtraParams, so the two stay in step after every change.
 */
/**
 * Holds one player view's state and settings, and reports them as PlayerEventChannel events. Only the
 * view set as PlayerEventChannel.activeView sends state, and a released view never does.
 */
/**
 * Player view driven by method-channel calls. It reports changes through sendState and
 * PlayerEventChannel events, and releases and rebuilds its player across app pause and resume.
 */
public final class ExoPlayerView implements PlatformView, MethodCallHandler, FrameSink {
    /**
     * A single CEA-608 format on accessibility channel 1, handed to the RendererFactory in
     * buildPlayer. The track lists filter CEA-608 and CEA-708 tracks out separately through
     * isClosedCaptionFormat.
     */
    public static final List CLOSED_CAPTION_FORMATS;
    /**
     * Lower-case extensions only. buildPlayer lower-cases each file's extension with Locale.ROOT
     * before the lookup, so a file ending in ".TTF" is accepted as well.
     */
    public static final Set FONT_EXTENSIONS;
    /**
     * Tried in this order with a case-sensitive startsWith. Only the first entry that matches a
     * readable font file registers a font, so at most one CJK fallback is added per player build.
     */
    public static final List CJK_FALLBACK_FONTS;
    /**
     * Each entry registers at most one file. The match ignores case and skips a name in which a
     * digit follows the prefix, so "NotoSansSymbols" and "NotoSansSymbols2" each find their own
     * file.
     */
    public static final List SCRIPT_FALLBACK_FONTS;
    /**
     * Cleared to false for every new source in applyMediaOptions.
     */
    public boolean seamlessAudioSwitch;
    /**
     * Posted on mainHandler. suspendToBackground and releasePlayer remove it and set the field to
     * null, so any later post starts from scratch.
     */
    public PlayerTask pendingProgressTask;
    /**
     * The last map given to applyMediaOptions, edited by updateExtraParams and replayed by
     * restoreSource and restartAtStartPosition with startPositionMs replaced and autoPlay set to
     * false. stopPlayback nulls it, and while it is null updateExtraParams does nothing and no
     * replay happens.
     */
    public Map extraParams;
    /**
     * The last track list sent in the audioTrackMapping event. sendTracksChanged only sends a list
     * that differs from it. onPlayerBuilt, resetPlayerFields and resetTrackSelection null it so
     * that the next player's mapping is reported again.
     */
    public ArrayList lastAudioTrackMapping;
    /**
     * Cleared when a source with a url arrives.
     */
    public boolean nullCodecFallback;
    /**
     * Position saved by suspendToBackground and handlePositionDiscontinuity, and used as
     * startPositionMs when the item is replayed. stopPlayback sets it to 0 so that a later replay
     * starts at the beginning.
     */
    public long lastPositionMs;
    /**
     * Cancelled and nulled by clearResumeStateTask, which releasePlayer calls.
     */
    public PlayerTask resumeStateTask;
    /**
     * elapsedRealtime stamp set when applyDisplayFrameRate asks for a mode the display is not
     * showing yet. wasPlayedRecently treats the stamp as recent for 10 seconds, and 0 means unset.
     */
    public long lastPlayedAtMs;
    /**
     * Upstream factory wrapping httpDataSourceFactory. buildPlayer rebuilds it and hands it to the
     * media source factory.
     */
    public UpstreamDataSourceFactory bootDataSourceFactory;
    /**
     * Play state to restore after a display switch. applyDisplayFrameRate stores the player's
     * playWhenReady when it starts a switch, and a deferred start stores the autoPlay option.
     * resetDisplayMode clears it, as does a new video source that has a frame rate.
     */
    public boolean autoPlayPending;
    public boolean isStopping;
    /**
     * Built by buildPlayer from bootDataSourceFactory and the subtitle configuration, then
     * installed as the player's media source factory.
     */
    public PlayerMediaSourceFactory bootMediaSourceFactory;
    /**
     * Mirrors the player's skip-silence flag; setSkipSilence ignores a request equal to it.
     */
    public boolean skipSilenceEnabled;
    /**
     * Non-null while a start waits for the display to switch. buildStateMap reports isBuffering
     * while it is set, isRestoringTracks checks it, and releaseDisplayListener clears it.
     */
    public DisplayController controller;
    /**
     * Set by buildPlayer and passed to the media source factory; buildPlayer throws if it is still
     * unset at that point.
     */
    public AssParserFactory assParserFactory;
    /**
     * Kept within -5000..5000 ms by every setter shown. It is used in microseconds (times 1000)
     * for the ASS session offset and for live sync.
     */
    public long subtitleDelayMs;
    /**
     * A wait made up of 1500 ms plus videoStartDelayMs, together with the time it was made;
     * scheduleDisplayTimeout reads it.
     */
    public DisplaySwitchRequest displaySwitchRequest;
    /**
     * The ASS SubtitleSession of the current player. Each buildPlayer adds a new one to
     * containerView, and clearSubtitleRenderer releases it and sets the field to null.
     */
    public SubtitleSession primarySubtitleView;
    /**
     * Registered only while a deferred start waits for the display, and unregistered by
     * releaseDisplayListener. It is separate from displayListener, which stays registered for the
     * main view's whole life.
     */
    public DisplayModeListener displayChangeListener;
    /**
     * Set to true after the first source. A later video source then rebuilds the player.
     * resumeFromBackground and releaseForRestart set it to false because their player is already
     * new.
     */
    public boolean hasLoadedMedia;
    /**
     * Cleared to null for every new source.
     */
    public TextCueState textCueState;
    /**
     * While this is null the ASS session gets no time offset and startLiveEdgeSync returns without
     * posting.
     */
    public ExternalSubtitle externalSubtitle;
    /**
     * While it is non-null startLiveEdgeSync returns at once; clearPendingRendererState cancels
     * and clears it.
     */
    public PendingTask pendingRunnable;
    public String mediaUrl;
    /**
     * Volatile. clearPendingRendererState copies it to a local and nulls the field before acting
     * on the copy.
     */
    public volatile LiveSyncState liveSyncState;
    /**
     * setAudioDelay keeps it within -2000..2000 ms, while a new source allows -5000..5000 ms. The
     * delay processor always receives it clamped to ±5000 ms.
     */
    public long audioDelayMs;
    public long displayModeResetAtMs;
    public HttpSourceFactory httpDataSourceFactory;
    /**
     * Range 0..10. The gain controller receives the level times 200, so level 3 gives 600.
     */
    public int volumeBoostLevel;
    public String preferredAudioLanguage;
    public String preferredTextLanguage;
    /**
     * Reset to 0 by a new source and by suspendToBackground.
     */
    public int errorCount;
    /**
     * Reset to 0 by a new source and by releasePlayer.
     */
    public int pauseReason;
    /**
     * Holds the selected primary subtitle's codec text, copied from primarySubtitleCodec by
     * applySecondarySubtitleSelection. hasAssSubtitles and the subtitleRendererModeChanged event
     * read it.
     */
    public String primarySubtitleUrl;
    public boolean selectUndeterminedTextLanguage;
    /**
     * True when the current primary subtitle was found by URL rather than by index.
     */
    public boolean primarySubtitleExternal;
    /**
     * Set from primarySubtitleIsBitmap on a successful selection, and reported as
     * isBitmapSubtitle.
     */
    public boolean primarySubtitleForced;
    public String primarySubtitleLabel;
    /**
     * Bundled font bytes cached across player builds. The assets are read again only while this is
     * null, so a failed read is retried at the next build.
     */
    public byte[] notoSansFontBytes;
    /**
     * Whether the text track type is enabled. updateTrackSelectionParameters disables text when
     * this is false.
     */
    public boolean subtitlesEnabled;
    /**
     * Set together with isSuspended by suspendToBackground. releasePlayer returns at once while it
     * is set, and it stops clearPendingRendererState and startLiveEdgeSync from touching track
     * parameters.
     */
    public boolean wasSuspended;
    public Integer bufferSizeOverride;
    public AudioOutputInfo audioOutputInfo;
    /**
     * One-based position among getCaptionTracks; null when no closed-caption track is asked for.
     */
    public Integer closedCaptionTrackId;
    /**
     * A positive embedded track id. While it is set, addPendingExternalSubtitle does not register
     * secondarySubtitleUrl as a side-loaded track.
     */
    public Integer secondarySubtitleTrackId;
    /**
     * Set by dispose. From then on sendState sends nothing and showSecondaryCues stops its loop.
     */
    public boolean isReleased;
    /**
     * Secondary subtitle address. loadSecondarySubtitle reads the file from it and
     * showSecondaryCues stops when it becomes null.
     */
    public String secondarySubtitleUrl;
    public String colorInfo;
    public long startTimeMs;
    /**
     * Codec text of the pending primary selection, used for the MIME type of a side-loaded primary
     * file.
     */
    public String primarySubtitleCodec;
    /**
     * Three-valued: null when the selection map lacked the key or gave a non-Boolean value.
     */
    public Boolean primarySubtitleIsExternal;
    /**
     * Range -5000..5000 ms. showSecondaryCues subtracts it from the player position before
     * matching cues.
     */
    public long secondarySubtitleDelayMs;
    public long bufferedUntil;
    /**
     * Three-valued like primarySubtitleIsExternal; only TRUE marks the selection as a bitmap
     * subtitle.
     */
    public Boolean primarySubtitleIsBitmap;
    /**
     * URL of the pending primary selection. When it is non-blank, applySecondarySubtitleSelection
     * looks the track up by URL instead of by index.
     */
    public String externalSubtitleUrl;
    /**
     * True between suspendToBackground and resumeFromBackground or releaseForRestart. While it is
     * true the player field holds a released instance.
     */
    public boolean isSuspended;
    /**
     * One-based audio choice still waiting to be applied; null when there is none.
     */
    public Integer audioTrackIndex;
    public boolean resumeRequested;
    /**
     * Replaced by every buildPlayer. The Intrinsics checks throw if it is read before the first
     * build.
     */
    public PlayerTrackSelector trackSelector;
    /**
     * Content rectangle in video pixels, as width, height, left and top. When it is null or has a
     * non-positive size, applyVideoLayout lays the video out uncropped.
     */
    public CropRect cropRect;
    /**
     * Decoded picture size, reset to 0 by resetPlayerFields. layoutBottomOverlay, applyVideoLayout
     * and detectLetterbox do nothing useful while either value is 0.
     */
    public int videoWidth;
    public int videoHeight;
    /**
     * Null when the option is missing; handed to gainController for each new source.
     */
    public Float normalizationGainDb;
    /**
     * Volatile; set from the stripDolbyVision option of every source with a url.
     */
    public volatile boolean stripDolbyVision;
    /**
     * Trimmed, lower-cased container name from the options; null when blank. resolveMimeType
     * prefers it to the URL's extension.
     */
    public String containerFormat;
    /**
     * Set from the isLive option. onTimelineUpdated can also set it to true, and isStreaming
     * returns true while it is set.
     */
    public boolean isLive;
    /**
     * Preview sources get no media session.
     */
    public boolean isPreview;
    /**
     * Reset to 0 whenever applyMediaOptions rebuilds the player.
     */
    public int playerRecoveryAttempts;
    /**
     * Audio session that has an open effect control session; 0 means none. closeAudioEffectSession
     * always resets it to 0.
     */
    public int appliedAudioSessionId;
    public RenderComponent renderComponent;
    /**
     * Holds the window's preferredDisplayModeId as applyDisplayFrameRate first found it.
     * resetDisplayMode and clearDisplayModeOverride write it back, or 0 when it is null.
     */
    public Integer maxHeight;
    public boolean tunnelingRetried;
    /**
     * Display mode id this view asked the window for; null when none. A source start is deferred
     * while the display's mode differs from it.
     */
    public Integer targetDisplayModeId;
    /**
     * Mode captured before the first switch. Its resolution is what the mode filter in
     * applyDisplayFrameRate keeps when not on TV.
     */
    public DisplayModeInfo currentDisplayMode;
    /**
     * Set when a decoder or passthrough option changes, read by the next applyMediaOptions to
     * rebuild the player, then cleared.
     */
    public boolean forcePlayerRebuild;
    /**
     * Set once a display mode is chosen and cleared when the window's mode is given back.
     * applyDisplayFrameRate checks it before dropping an override it cannot match.
     */
    public boolean isDisplayModeChanging;
    /**
     * The last rate passed to applyDisplayFrameRate, after snapping. setPlayerOptions reuses it
     * when the switching behaviour changes.
     */
    public Float displayRefreshOverride;
    /**
     * Positive, finite frame rate from the videoFrameRate option, otherwise null. A video source
     * only gets display matching when it is set.
     */
    public Float videoFrameRate;
    public boolean isTunneling;
    /**
     * Taken from the videoWidth and videoHeight options. applyDisplayFrameRate uses them as the
     * minimum mode size on TV, falling back to the decoded size when they are 0.
     */
    public int surfaceWidth;
    public int surfaceHeight;
    /**
     * Muting also forces the stereo downmix.
     */
    public boolean isMuted;
    public boolean ddPlusCapFallback;
    public boolean hasLastConfig;
    public boolean unsupportedContainerReported;
    public long pausedAtMs;
    /**
     * Player audio session id. applyAudioEffects opens an effect session for it when it is
     * positive, and resetPlayerFields sets it to 0.
     */
    public int audioSessionId;
    public boolean stereoDownmixEnabled;
    public boolean isHdrEnabled;
    public boolean iecRetried;
    public boolean isBuffering;
    /**
     * May be an Activity or a wrapper around one. findActivity unwraps it to reach the window and
     * display.
     */
    public final Context context;
    /**
     * -1 keeps the view out of PlayerEventChannel.players; dispose removes a non-negative id only
     * if it still maps to this view.
     */
    public final int viewId;
    /**
     * "main" enables keep-screen-on, the PlayerRuntime error callback, the display listener and
     * display-mode matching.
     */
    public final String instanceName;
    /**
     * Audio-only instances are never laid out or registered in the constructor.
     */
    public final boolean audioOnly;
    /**
     * Main-looper handler that runs every task, listener callback and frame copy this view posts.
     */
    public final Handler mainHandler;
    /**
     * Final and set to true, so videoView is a SurfaceView and buildPlayer takes the
     * surface-holder branch.
     */
    public final boolean useSurfaceView;
    /**
     * Assigned once in the constructor. Layout, visibility, frame-rate hints and frame copies all
     * go through it.
     */
    public View videoView;
    /**
     * Posted 2 s after a stop. resetDisplayMode and unregisterListeners cancel it.
     */
    public final PlayerTask displayModeRestoreTask;
    /**
     * Posted by scheduleDisplayTimeout while a deferred start waits for the display;
     * releaseDisplayListener cancels it.
     */
    public final PlayerTask displaySwitchTimeoutTask;
    /**
     * Registered with the DisplayManager for the main instance in the constructor and unregistered
     * by unregisterListeners.
     */
    public final DisplayModeListener displayListener;
    /**
     * Full-size black view drawn above the video. It is shown again for every new source, stop,
     * release and resume.
     */
    public final View blackOverlayTop;
    /**
     * Covers the rows a decoder pads; layoutBottomOverlay places it.
     */
    public final View blackOverlayBottom;
    /**
     * Primary painter for non-ASS cues; ASS is drawn by primarySubtitleView instead.
     */
    public final SubtitlePainter subtitleView;
    /**
     * Painter for the secondary line, driven by secondarySubtitleOverlay.
     */
    public final SubtitlePainter secondarySubtitlePainter;
    /**
     * Root view handed to Flutter by getView. Children added later draw on top of earlier ones.
     */
    public final ContainerLayout containerView;
    /**
     * Decides the renderer buffer size and the constrained load control in buildPlayer.
     */
    public final boolean isLowRamDevice;
    /**
     * buildPlayer passes the negation of its value to the audio sink builder.
     */
    public final ObservableSetting audioSetting;
    /**
     * Gain changes are applied on AudioGainController.EXECUTOR, off the main thread.
     */
    public final AudioGainController gainController;
    /**
     * Attributes last given to the current player. buildPlayer nulls them so the next source sets
     * them on the new player.
     */
    public final AudioAttributesHolder audioAttributesHolder;
    public boolean preferFfmpeg;
    /**
     * Volatile; parsed from the decoderPreference static at construction and from setPlayerOptions
     * later.
     */
    public volatile DoviCompatMode doviCompatMode;
    /**
     * Whether outside effect apps get an effect control session. It also picks the sink's channel
     * mode in buildPlayer.
     */
    public boolean audioEffectsEnabled;
    /**
     * "scaleondevice" and "scaleontv" turn display-mode matching on; any other text turns it off.
     */
    public String frameRateSwitchingBehavior;
    /**
     * "disabled" and "manual" map to the matching DownmixMode; anything else is AUTO.
     */
    public String audioOutputMode;
    public Set passthroughCodecs;
    /**
     * "iec" makes buildPlayer create an IecPassthroughState.
     */
    public String audioOutputFormat;
    /**
     * Together with isMuted and stereoDownmixLatched, decides the stereo downmix.
     */
    public boolean downmixToStereo;
    public final AudioDelayProcessor audioDelayProcessor;
    public final AudioEventBridge audioListener;
    public final AudioDeviceWatcher audioDeviceCallback;
    /**
     * Default request properties of each HTTP factory, set again after every rebuild.
     */
    public Map httpHeaders;
    /**
     * Mode asked for by setSubtitleRendererMode. applySubtitleRendererMode always makes the active
     * mode NATIVE and reports both.
     */
    public SubtitleRendererMode requestedSubtitleRendererMode;
    public SubtitleRendererMode activeSubtitleRendererMode;
    /**
     * Chosen through setZoomMode, where unknown keys give FIT; applyVideoLayout reads it.
     */
    public ZoomMode zoomMode;
    /**
     * Multiplies all widths in applyVideoLayout. It is 1.0 until the player reports a ratio and
     * after resetPlayerFields.
     */
    public float pixelWidthHeightRatio;
    /**
     * "audio" for audio media; any other text is treated as video.
     */
    public String mediaType;
    /**
     * True when either of two TV system features is present; false when the check throws.
     */
    public boolean hasLeanbackFeature;
    /**
     * When true, updateTrackSelectionParameters asks for no tunneling.
     */
    public boolean tunnelingDisabled;
    /**
     * External subtitles of the item. buildStateMap reports isSubtitleLoading while any of them is
     * loading.
     */
    public List subtitleItems;
    /**
     * Both default to true and are reset from the options of every source.
     */
    public boolean embeddedSubtitleStylesEnabled;
    public boolean embeddedSubtitleFontSizesEnabled;
    /**
     * Installed as PlayerRuntime.mainCallback by the main instance's buildPlayer.
     */
    public final ViewCallback errorHandler;
    /**
     * Side-loaded subtitles of the item. Entry i carries the id 10000+i, which
     * findExternalSubtitleTrack relies on.
     */
    public final ArrayList externalSubtitleTracks;
    /**
     * Attached to each new player at the end of buildPlayer and detached before that player is
     * released.
     */
    public final PlayerListenerImpl playerListener;
    public final AnalyticsAudioListener analyticsListener;
    /**
     * Replaced by buildPlayer on rebuild and resume. Between suspendToBackground and a resume it
     * holds a released player.
     */
    public VideoPlayer player;
    /**
     * Wraps both painters. buildPlayer runs before it is assigned, so the first build must not
     * reach it.
     */
    public final SecondarySubtitleOverlay secondarySubtitleOverlay;
    /**
     * The display mode id the main view found at construction.
     */
    public Integer originalDisplayModeId;
    /**
     * Reset to the empty list at construction and by clearSubtitleRenderer.
     */
    public List pendingTrackList;
    /**
     * Non-null while a periodic state update is posted; scheduleStateUpdate posts nothing while it
     * is set.
     */
    public PlayerTask stateUpdateTask;
    /**
     * Released by dispose when set.
     */
    public SurfaceHolderRef surfaceHolder;
    /**
     * Token of the current secondary load. showSecondaryCues stops as soon as this no longer holds
     * its own token.
     */
    public SecondarySubtitleLoad secondarySubtitleLoad;
    /**
     * One-based pending primary subtitle choice; null when there is none.
     */
    public Integer primarySubtitleIndex;
    public String secondarySubtitleCodec;
    /**
     * Reason shown for the last error. A new source clears it and sends state.
     */
    public PlaybackErrorInfo errorReason;
    public boolean gl32BitDoWorkaround;
    public boolean aacProfileApplied;
    public boolean isTrueHdAudio;
    public boolean ddPlusAttemptSucceeded;
    public boolean userPausedWhileReady;
    /**
     * One-per-item recovery flags and counters, all cleared by resetErrorRecovery.
     */
    public boolean audioRetried;
    public int reclaimedRetryCount;
    public int streamRetryCount;
    /**
     * elapsedRealtime of the last buildPlayer.
     */
    public long playerBuiltAtMs;
    /**
     * Non-null only when audioOutputFormat is "iec", and shared with the audio sink.
     */
    public IecPassthroughState iecState;
    /**
     * Reset to false with each released or rebuilt player.
     */
    public boolean topOverlayHidden;
    public boolean progressRefreshEnabled;
    /**
     * Set when passthrough went silent. Once it is set, effectiveStereoDownmix is true and
     * recoverPassthroughSilence does nothing.
     */
    public boolean stereoDownmixLatched;
    public boolean stereoDownmixRetried;
    public boolean isCompressedSurround;
    public boolean isAttached;
    public boolean isPrepared;
    public boolean isFocusRequested;
    public String mediaTitle;
    public String userAgent;
    public int audioChannelCount;
    public AudioFormatHolder audioFormatHolder;
    public MediaItemState mediaItemState;
    public ProgressTracker progressTracker;
    public PendingJob pendingJob;
    public PendingRequest pendingRequest;

    static {
        // Builds the single closed-caption format offered to the renderer factory; the MIME type
        // goes through normalizeMimeType first.
        FormatBuilder builder = new FormatBuilder();
        builder.sampleMimeType = MimeTypeUtil.normalizeMimeType("application/cea-608");
        builder.accessibilityChannel = 1;
        CLOSED_CAPTION_FORMATS = CollectionsKt.listOf(new Format(builder));
        // Compared with each system font file's lower-cased extension.
        FONT_EXTENSIONS = ArraysKt.toSet(new String[]{"ttf", "otf", "ttc"});
        CJK_FALLBACK_FONTS = CollectionsKt.listOf(new String[]{"NotoSansCJK-Regular.ttc", "NotoSerifCJK-Regular.ttc",
                "DroidSansFallbackFull.ttf", "DroidSansFallback.ttf"});
        SCRIPT_FALLBACK_FONTS = CollectionsKt.listOf(new String[]{"NotoNaskhArabic", "NotoSansArabic", "NotoSansDevanagari",
                "NotoSansBengali", "NotoSansTamil", "NotoSansTelugu", "NotoSansKannada", "NotoSansMalayalam",
                "NotoSansGujarati", "NotoSansGurmukhi", "NotoSansOriya", "NotoSansSinhala", "NotoSansThai",
                "NotoSansLao", "NotoSansKhmer", "NotoSansMyanmar", "NotoSansHebrew", "NotoSansGeorgian",
                "NotoSansArmenian", "NotoSansEthiopic", "NotoSansSymbols", "NotoSansSymbols2", "NotoSansMath",
                "NotoMusic"});
    }

    /**
     * The defaults bits also alter viewId and name, so the stored values can differ from the
     * arguments. Everything, including the first player, is built here on the calling thread.
     */
    public ExoPlayerView(Context context, int viewId, String name, int defaults) {
        boolean audioOnly;
        // Bit 8 of defaults marks a video instance. Without that bit the instance is audio-only,
        // skips initPlayer and is never registered in PlayerEventChannel.players.
        if ((defaults & 8) != 0) {
            audioOnly = false;
        } else {
            audioOnly = true;
        }
        // Bit 2 forces viewId to -1, which keeps the instance out of PlayerEventChannel.players.
        int id = (defaults & 2) != 0 ? -1 : viewId;
        // Bit 4 names the instance "main", which turns on keep-screen-on, the main error callback
        // in buildPlayer and display-mode handling.
        String instance = (defaults & 4) != 0 ? "main" : name;
        this.context = context;
        this.viewId = id;
        instanceName = instance;
        this.audioOnly = audioOnly;
        mainHandler = new Handler(Looper.getMainLooper());
        this.useSurfaceView = true;
        // The media-overlay z-order lets this surface sit above another surface view in the same
        // window.
        SurfaceView surfaceView = new SurfaceView(context);
        surfaceView.setZOrderMediaOverlay(true);
        videoView = surfaceView;
        // Each PlayerTask kind is a different job run on mainHandler: 2 restores the display mode
        // and 3 ends the wait for a display switch.
        displayModeRestoreTask = new PlayerTask(this, 2);
        displaySwitchTimeoutTask = new PlayerTask(this, 3);
        displayListener = new DisplayModeListener(this, 0);
        View topOverlay = new View(context);
        topOverlay.setBackgroundColor(Color.BLACK);
        blackOverlayTop = topOverlay;
        View bottomOverlay = new View(context);
        bottomOverlay.setBackgroundColor(Color.BLACK);
        blackOverlayBottom = bottomOverlay;
        subtitleView = new SubtitlePainter(context);
        secondarySubtitlePainter = new SubtitlePainter(context);
        ContainerLayout container = new ContainerLayout(this, context);
        container.setBackgroundColor(Color.BLACK);
        container.setClipChildren(true);
        container.setClipToPadding(true);
        // Only the main instance keeps the screen on while attached.
        container.setKeepScreenOn(instanceName.equals("main"));
        // The video view is centred so that fit and cover sizes from applyVideoLayout stay in the
        // middle.
        FrameLayout.LayoutParams centeredParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        FrameLayout.LayoutParams fillParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Order of addView is drawing order: video, bottom overlay, top overlay, primary painter,
        // then secondary painter, so subtitles stay visible above the black overlays.
        container.addView(videoView, centeredParams);
        container.addView(blackOverlayBottom);
        container.addView(blackOverlayTop, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(subtitleView, fillParams);
        container.addView(secondarySubtitlePainter, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addOnAttachStateChangeListener(new AttachStateListener(this, 2));
        containerView = container;
        ActivityManager activityManager = context.getSystemService(ActivityManager.class);
        // A missing ActivityManager counts as not low-RAM.
        isLowRamDevice = activityManager != null && activityManager.isLowRamDevice();
        PlayerCallback callback = new PlayerCallback(this, 0);
        audioSetting = new ObservableSetting(callback);
        gainController = new AudioGainController();
        audioAttributesHolder = new AudioAttributesHolder(10, false);
        // Initial settings are copied from PlayerEventChannel statics at construction; later
        // changes come through setPlayerOptions.
        preferFfmpeg = PlayerEventChannel.tunnelingEnabled;
        doviCompatMode = DoviCompatModeParser.parse(PlayerEventChannel.decoderPreference);
        audioEffectsEnabled = PlayerEventChannel.frameRateMatchingEnabled;
        frameRateSwitchingBehavior = PlayerEventChannel.codecLabel;
        audioOutputMode = PlayerEventChannel.passthroughMode;
        passthroughCodecs = PlayerEventChannel.passthroughCodecs;
        audioOutputFormat = PlayerEventChannel.passthroughOutput;
        downmixToStereo = PlayerEventChannel.subtitlesEnabled;
        audioDelayProcessor = new AudioDelayProcessor();
        audioListener = new AudioEventBridge();
        audioDeviceCallback = new AudioDeviceWatcher(this, 3);
        httpHeaders = MapsKt.emptyMap();
        activeSubtitleRendererMode = requestedSubtitleRendererMode = SubtitleRendererMode.NATIVE;
        this.zoomMode = ZoomMode.FIT;
        pixelWidthHeightRatio = 1.0F;
        mediaType = audioOnly ? "audio" : "video";
        // Holds either a Boolean or a Failure, so that any exception from the feature check gives
        // false below.
        Object isTelevision;
        try {
            PackageManager packageManager = context.getPackageManager();
            isTelevision = packageManager.hasSystemFeature("android.software.leanback")
                    || packageManager.hasSystemFeature("amazon.hardware.fire_tv");
        } catch (Throwable e) {
            isTelevision = new Failure(e);
        }
        Boolean fallback = Boolean.FALSE;
        hasLeanbackFeature = (Boolean) (isTelevision instanceof Failure ? fallback : isTelevision);
        tunnelingDisabled = PlayerEventChannel.tunnelingDisabled;
        // The same empty list also seeds pendingTrackList at the end of the constructor.
        EmptyList emptyList = (EmptyList) (subtitleItems = EmptyList.INSTANCE);
        embeddedSubtitleStylesEnabled = true;
        embeddedSubtitleFontSizesEnabled = true;
        errorHandler = new ViewCallback(this, 2);
        externalSubtitleTracks = new ArrayList<>();
        playerListener = new PlayerListenerImpl(this);
        this.analyticsListener = new AnalyticsAudioListener(this);
        // The first player is built before secondarySubtitleOverlay is assigned, so nothing on
        // buildPlayer's path may read that field.
        player = buildPlayer();
        secondarySubtitleOverlay = new SecondarySubtitleOverlay(secondarySubtitlePainter, subtitleView);
        // setupViews uses secondarySubtitleOverlay, so it must follow the assignment above.
        setupViews();
        containerView.addOnLayoutChangeListener(new LayoutChangeListener(this, 0));
        subtitleView.addOnLayoutChangeListener(new LayoutChangeListener(this, 1));
        // applySettings needs the trackSelector that buildPlayer created.
        applySettings();
        // Only video instances are laid out, registered under a non-negative viewId and have a
        // kind-0 PlayerTask posted on the channel's handler.
        if (!this.audioOnly) {
            initPlayer();
            int registeredId = this.viewId;
            if (registeredId >= 0) {
                PlayerEventChannel.players.put(registeredId, this);
            }
            PlayerEventChannel.mainHandler.post(new PlayerTask(this, 0));
        }
        if (audioDeviceCallback != null) {
            AudioManager audioManager = this.context.getSystemService(AudioManager.class);
            if (audioManager != null) {
                // Callbacks arrive on mainHandler, the same thread as the rest of this view.
                audioManager.registerAudioDeviceCallback(audioDeviceCallback, mainHandler);
            }
        }
        // Only the main instance records the starting display mode and watches display changes.
        if (instanceName.equals("main") && displayListener != null) {
            Activity activity = findActivity();
            WindowManager windowManager;
            Display defaultDisplay;
            Display.Mode mode;
            Integer modeId;
            // Each step can yield null; any missing link leaves the saved mode id null.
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
                displayManager.registerDisplayListener(displayListener, mainHandler);
            }
        }
        pendingTrackList = emptyList;
    }

    /**
     * Summarises an error and up to five of its causes, each with the first frame from the app or media3.
     */
    public static String describeError(PlaybackException error) {
        ArrayList list = new ArrayList<>();
        int depth = 0;
        // The error itself plus at most five causes; the walk also stops at the first null cause.
        for (Throwable e = error; e != null && depth < 6; e = e.getCause(), depth++) {
            StackTraceElement[] stackTrace = e.getStackTrace();
            int length = stackTrace.length;
            int index = 0;
            StackTraceElement element;
            // Finds the first frame from the app's package or from media3; element stays null when
            // no frame matches.
            while (true) {
                if (index >= length) {
                    element = null;
                    break;
                }
                element = stackTrace[index];
                String className = element.getClassName();
                if (StringsKt.startsWith(className, "org.landetec", false)) {
                    break;
                }
                String className1 = element.getClassName();
                if (StringsKt.startsWith(className1, "androidx.media3", false)) {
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
                // Uses the simple class name after the last dot, or the whole name when there is
                // no dot.
                builder.append(StringsKt.substringAfterLast(className, '.', className));
                builder.append('.');
                builder.append(element.getMethodName());
                builder.append(':');
                builder.append(element.getLineNumber());
            }
            list.add(builder.toString());
        }
        // Joined from outermost to innermost, e.g. "ExoPlaybackException: Source error at
        // X.load:42 <- IOException: reset".
        return CollectionsKt.joinToString(list, " <- ", "", "", -1, "...", null);
    }

    /**
     * Bits 0x10, 0x20 and 0x40 of defaults replace appliedWidth, appliedHeight and supportedModes
     * with null. Callers pass 112 to drop all three, 48 to keep only the mode list, and 64 to keep
     * the size but drop the list.
     */
    public static void reportFrameRate(ExoPlayerView view, float detectedFrameRate, Float appliedFrameRate,
            Integer appliedDisplayModeId, boolean usedFrameRateNoSwitch, Integer appliedWidth, Integer appliedHeight,
            List supportedModes, int defaults) {
        Integer width = (defaults & 0x10) != 0 ? null : appliedWidth;
        Integer height = (defaults & 0x20) != 0 ? null : appliedHeight;
        List modes = (defaults & 0x40) != 0 ? null : supportedModes;
        // The "enabled" entry carries usedFrameRateNoSwitch, and "behavior" carries the current
        // frameRateSwitchingBehavior. A null appliedFrameRate stays null; any other value is widened to double.
        PlayerEventChannel.sendEvent(MapsKt.mapOf(new Pair[]{
                new Pair("event", "frameRate"),
                new Pair("detectedFrameRate", Double.valueOf((double) detectedFrameRate)),
                new Pair("appliedFrameRate", appliedFrameRate != null ? Double.valueOf(appliedFrameRate.floatValue()) : null),
                new Pair("appliedDisplayModeId", appliedDisplayModeId),
                new Pair("enabled", Boolean.valueOf(usedFrameRateNoSwitch)),
                new Pair("behavior", view.frameRateSwitchingBehavior),
                new Pair("appliedWidth", width),
                new Pair("appliedHeight", height),
                new Pair("supportedModes", modes)
        }));
    }

    /**
     * The constructor takes the refresh rate first, then id, width and height; the physical size
     * is used, not the logical one.
     */
    public static DisplayModeInfo toDisplayModeInfo(Display.Mode mode) {
        int modeId = mode.getModeId();
        int physicalWidth = mode.getPhysicalWidth();
        int physicalHeight = mode.getPhysicalHeight();
        float refreshRate = mode.getRefreshRate();
        return new DisplayModeInfo(refreshRate, modeId, physicalWidth, physicalHeight);
    }

    /**
     * Returns true as soon as one decoder that declares video/av01 counts as hardware. It returns
     * false when there is none or when the codec query throws.
     */
    public static boolean hasHardwareAv1Decoder(ExoPlayerView view) {
        Object result;
        try {
            boolean found = true;
            // Every codec in the list is inspected, one by one.
            MediaCodecInfo[] codecInfos = new MediaCodecList(1).getCodecInfos();
            int length = codecInfos.length;
            int i = 0;
            while (true) {
                if (i < length) {
                    MediaCodecInfo info = codecInfos[i];
                    boolean hardwareAccelerated;
                    check: {
                        // Encoders are skipped at once.
                        if (!info.isEncoder()) {
                            String[] supportedTypes = info.getSupportedTypes();
                            for (String type : supportedTypes) {
                                // The MIME comparison ignores case.
                                if (StringsKt.equals(type, "video/av01", true)) {
                                    if (Build.VERSION.SDK_INT >= 29) {
                                        hardwareAccelerated = info.isHardwareAccelerated();
                                        break check;
                                    }
                                    // Before API 29, software decoders are recognised by their name prefix.
                                    String name = info.getName();
                                    String lowerName = name.toLowerCase(Locale.ROOT);
                                    if (!StringsKt.startsWith(lowerName, "omx.google.", false)
                                            && !StringsKt.startsWith(lowerName, "c2.android.", false)
                                            && !StringsKt.startsWith(lowerName, "c2.google.", false)) {
                                        hardwareAccelerated = true;
                                        break check;
                                    }
                                    // A software codec ends the scan of this codec's types; the
                                    // next codec is then checked.
                                    break;
                                }
                            }
                        }
                        // Reached for encoders, for codecs without av01 and for software names,
                        // all of which count as not hardware.
                        hardwareAccelerated = false;
                    }
                    if (!hardwareAccelerated) {
                        i++;
                        continue;
                    }
                } else {
                    // The list ran out without a hardware AV1 decoder.
                    found = false;
                }
                result = found;
                break;
            }
        } catch (Throwable e) {
            result = new Failure(e);
        }
        Boolean fallback = Boolean.FALSE;
        // Any exception stored above reports false.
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
        // Only a visible video view gets a non-zero overlay; otherwise the overlay collapses to
        // the view's bottom edge.
        if (visibility == 0) {
            int videoHeight = view.videoHeight;
            int height = videoView.getHeight();
            if (videoHeight > 0 && height > 0) {
                // Rows added to reach a multiple of 8. For example 540 rows gives 4, while 1080
                // gives 0 and no overlay.
                int paddedRows = (8 - videoHeight % 8) % 8;
                if (paddedRows != 0) {
                    // Scales the padded rows to view pixels: 4 rows of 540 shown at 1080 gives
                    // 7.99, rounded up to 8. The 0.01 absorbs float error just above a whole
                    // number, so it does not round up a full extra row.
                    overlayHeight = (int) (float) Math.ceil((float) paddedRows * height / videoHeight - 0.01F);
                    if (overlayHeight < 1) {
                        overlayHeight = 1;
                    }
                }
            }
        }
        // The overlay spans the video view's width and sits flush with its bottom.
        view.blackOverlayBottom.layout(videoView.getLeft(), videoView.getBottom() - overlayHeight,
                videoView.getRight(), videoView.getBottom());
    }

    // ─────────────────────────────────────────────────────────────────────────────
    // Track helpers
    // ─────────────────────────────────────────────────────────────────────────────

    public final ArrayList getTrackInfo(int mediaType) {
        ArrayList result = new ArrayList<>();
        // Groups come in the order getSortedTrackGroups gives, the same order getSelectableTracks
        // uses.
        ArrayList tracksOfType = getSortedTrackGroups(mediaType);
        // One-based and counts only tracks that survive the closed-caption filter, in the same
        // order as getSelectableTracks, so an "index" reported here is the one selectTrackByIndex
        // accepts.
        int index = 1;
        for (Object o : tracksOfType) {
            TrackGroupInfo info = (TrackGroupInfo) o;
            int length = info.length;
            for (int i = 0; i < length; i++) {
                Format format = info.getFormat(i);
                String sampleMimeType = format.sampleMimeType;
                String codecs = format.codecs;
                String language = format.language;
                // Closed captions are skipped without consuming an index; getCaptionTracks lists
                // them separately.
                if (isClosedCaptionFormat(format)) continue;

                Pair indexEntry = new Pair("index", index);

                // A blank label after trimming counts as no label.
                String label = format.label != null ? StringsKt.trim(format.label).toString() : null;
                if (label == null) {
                    label = "";
                }
                if (label.length() <= 0) {
                    // Build a label from the language and the codec when the track has none
                    String languageLabel = null;
                    // "und" and blank languages do not contribute to the label.
                    if (language != null && !StringsKt.isBlank(language) && !language.equals("und")) {
                        languageLabel = language;
                        if (languageLabel.length() > 0) {
                            // Only the first character is upper-cased: "eng" becomes "Eng".
                            String first = String.valueOf(languageLabel.charAt(0)).toUpperCase(Locale.ROOT);
                            languageLabel = first + languageLabel.substring(1);
                        }
                    }

                    String codecLabel = null;
                    if (codecs != null && !StringsKt.isBlank(codecs)) {
                        // The codecs string is used as it is; without one, the MIME subtype is
                        // upper-cased, so "audio/eac3" gives "EAC3".
                        codecLabel = codecs;
                    } else if (sampleMimeType != null) {
                        String subtype = StringsKt.substringAfterLast(sampleMimeType, '/', sampleMimeType);
                        if (!StringsKt.isBlank(subtype)) {
                            codecLabel = subtype.toUpperCase(Locale.ROOT);
                        }
                    }

                    List parts = ArraysKt.filterNotNull(new String[]{languageLabel, codecLabel});
                    if (!parts.isEmpty()) {
                        // For example language "eng" and MIME "audio/eac3" with no codecs give
                        // "Eng • EAC3".
                        label = CollectionsKt.joinToString(parts, " \u2022 ", "", "", -1, "...", null);
                    } else {
                        // With nothing to show, audio gives "Audio 2", text gives "Subtitle 2" and
                        // other types give "Track 2".
                        label = (mediaType != 1 ? mediaType != 3 ? "Track" : "Subtitle" : "Audio") + " " + index;
                    }
                }
                Pair labelEntry = new Pair("label", label);

                boolean isSelected;
                // For text, selection is asked from the track selector instead of the group's
                // selected flags.
                if (mediaType == 3) {
                    PlayerTrackSelector selector = this.trackSelector;
                    if (selector == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("trackSelector");
                        throw null;
                    }
                    isSelected = selector.isSelected(info.group, i);
                } else {
                    isSelected = info.selected[i];
                }
                Boolean selectedEntry = isSelected;
                Pair selected = new Pair("selected", selectedEntry);
                // A null language is sent as an empty string.
                Pair keyValue = language == null ? new Pair("language", "") : new Pair("language", language);

                // The codec entry is the codecs string, else the MIME type, else "".
                String c = codecs;
                if (c == null) {
                    if (sampleMimeType == null) {
                        c = "";
                    } else {
                        c = sampleMimeType;
                    }
                }

                String codec = c;
                Pair codecEntry = new Pair("codec", codec);

                // Whether the renderers can play this track.
                Boolean supported = info.getTrackSupport(i);
                Pair supportedEntry = new Pair("supported", supported);

                result.add(MapsKt.mapOf(new Pair[]{indexEntry, labelEntry, selected, keyValue, codecEntry, supportedEntry}));
                index++;
            }
        }
        return result;
    }

    /**
     * Selects a closed-caption track by its 1-based position among getCaptionTracks, through the
     * text track type. Returns false when the position is out of range, the track is unsupported
     * or the selection is refused.
     */
    public final boolean selectSecondaryTrack(int index) {
        ArrayList trackRefs = getCaptionTracks();
        boolean result = false;
        if (index > 0 && index <= trackRefs.size()) {
            TrackRef trackRef = (TrackRef) trackRefs.get(index - 1);
            if (trackRef.supported) {
                if (trySelectTrack(3, trackRef)) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * One TrackRef per non-caption track, in the order getTrackInfo numbers them, so position i-1
     * here is the track reported as index i.
     */
    public final ArrayList getSelectableTracks(int mediaType) {
        ArrayList result = new ArrayList<>();
        ArrayList tracks = getSortedTrackGroups(mediaType);
        for (Object o : tracks) {
            TrackGroupInfo info = (TrackGroupInfo) o;
            MediaTrackGroup group = info.group;
            int length = info.length;
            for (int i = 0; i < length; i++) {
                Format format = info.getFormat(i);
                if (isClosedCaptionFormat(format)) continue;
                TrackRef t0 = new TrackRef(group, i, info.getTrackSupport(i));
                result.add(t0);
            }
        }
        return result;
    }

    /**
     * Reads url (blank means none), codec and embeddedTrackId (only positive ids count). Nothing
     * happens unless force is set or one of the three differs from the stored values.
     */
    public final void setSecondarySubtitle(Map params, boolean force) {
        String url = null;
        if (params != null) {
            Object value = params.get("url");
            if (value != null) {
                url = value.toString();
                if (StringsKt.isBlank(url)) {
                    url = null;
                }
            }
        }

        Object value1 = params != null ? params.get("codec") : null;
        String codec = value1 != null ? value1.toString() : null;

        Object value2 = params != null ? params.get("embeddedTrackId") : null;
        Number number = value2 instanceof Number ? (Number) value2 : null;
        Integer trackId = null;
        if (number != null) {
            int intValue = number.intValue();
            // An id of 0 or below means no embedded track.
            if (intValue > 0) {
                trackId = intValue;
            }
        }

        if (force || !Intrinsics.areEqual(trackId, secondarySubtitleTrackId) || !Intrinsics.areEqual(url, secondarySubtitleUrl)
                || !Intrinsics.areEqual(codec, secondarySubtitleCodec)) {
            // Fields and extraParams are written together so a replayed source selects the same
            // secondary subtitle.
            secondarySubtitleUrl = url;
            secondarySubtitleCodec = codec;
            secondarySubtitleTrackId = trackId;
            updateExtraParams(new Pair("secondarySubtitleUrl", url), new Pair("secondarySubtitleCodec", codec),
                    new Pair("secondarySubtitleTrackId", trackId));
            PlayerTrackSelector selector = this.trackSelector;
            if (selector == null) {
                Intrinsics.throwUninitializedPropertyAccessException("trackSelector");
                throw null;
            }
            // Any override left from an earlier secondary selection is cleared.
            selector.applyOverride(null);
            SecondarySubtitleOverlay overlay = secondarySubtitleOverlay;
            if (overlay == null) {
                Intrinsics.throwUninitializedPropertyAccessException("secondarySubtitleOverlay");
                throw null;
            }
            // The overlay is enabled as soon as either source is set.
            overlay.setEnabled(trackId != null || url != null, false);
            // Registers the URL as a side-loaded track unless an embedded id is set, and reports
            // true only when it added one.
            boolean reload = addPendingExternalSubtitle();
            // The forced call comes from applyMediaOptions, which starts playback itself
            // afterwards, so nothing is loaded here.
            if (!force) {
                if (reload) {
                    // Reloading puts the new subtitle configuration into the media item while
                    // keeping the position and play state.
                    reloadMedia(player.getCurrentPosition(), player.getPlayWhenReady());
                    return;
                }
                // Cues from the old source are dropped before the new one loads.
                clearSecondarySubtitles();
                if (trackId != null || url != null) {
                    SecondarySubtitleLoad load = secondarySubtitleLoad;
                    if (load != null) {
                        Long generation = load.mediaGeneration;
                        long current = getMediaGeneration();
                        // Already loaded for the current media
                        if (generation != null && generation.longValue() == current) {
                            return;
                        }
                    }
                    // Starts a background read of the new file.
                    loadSecondarySubtitle();
                }
            }
        }
    }

    /**
     * Keys that are missing or not numbers pass null to the overlay. The values are also stored
     * under the secondarySubtitle* keys so a replayed source restores them.
     */
    public final void configureSecondarySubtitleStyle(Map params) {
        Object value = params != null ? params.get("fontSize") : null;
        Number number = value instanceof Number ? (Number) value : null;
        Float fontSize = number == null ? null : number.floatValue();

        Object value1 = params != null ? params.get("verticalOffset") : null;
        Number number1 = value1 instanceof Number ? (Number) value1 : null;
        Float verticalOffset = number1 == null ? null : number1.floatValue();

        Object value2 = params != null ? params.get("textColor") : null;
        Number number2 = value2 instanceof Number ? (Number) value2 : null;
        Integer textColor = number2 == null ? null : number2.intValue();

        updateExtraParams(new Pair("secondarySubtitleFontSize", fontSize), new Pair("secondarySubtitleOffset", verticalOffset),
                new Pair("secondarySubtitleTextColor", textColor));
        SecondarySubtitleOverlay overlay = secondarySubtitleOverlay;
        if (overlay == null) {
            Intrinsics.throwUninitializedPropertyAccessException("secondarySubtitleOverlay");
            throw null;
        }
        overlay.setStyleOverrides(fontSize, verticalOffset, textColor);
    }

    /**
     * The index is the 1-based one from getTrackInfo. Returns false when it is out of range, when
     * the track is unsupported or when trySelectTrack refuses.
     */
    public final boolean selectTrackByIndex(int mediaType, int index) {
        ArrayList trackInfo = getSelectableTracks(mediaType);
        boolean result = false;
        if (index > 0 && index <= trackInfo.size()) {
            TrackRef trackRef = (TrackRef) trackInfo.get(index - 1);
            if (trackRef.supported) {
                if (trySelectTrack(mediaType, trackRef)) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Missing keys take defaults: text color -1 (every ARGB bit set), background and stroke 0,
     * weight 400. The same values go to the primary painter and to the secondary overlay.
     */
    public final void configureSubtitleStyle(Map params) {
        Number number;
        Object value = params != null ? params.get("textColor") : null;
        if (value instanceof Number) {
            number = (Number) value;
        } else {
            number = null;
        }

        int textColor = number == null ? -1 : number.intValue();
        Object value1 = params != null ? params.get("backgroundColor") : null;
        if (value1 instanceof Number) {
            number = (Number) value1;
        } else {
            number = null;
        }

        int backgroundColor = number == null ? 0 : number.intValue();

        Object value2 = params != null ? params.get("strokeColor") : null;
        if (value2 instanceof Number) {
            number = (Number) value2;
        } else {
            number = null;
        }

        int strokeColor = number == null ? 0 : number.intValue();
        Object value3 = params != null ? params.get("fontSize") : null;
        if (value3 instanceof Number) {
            number = (Number) value3;
        } else {
            number = null;
        }
        Float fontSizeOverride = number == null ? null : number.floatValue();

        Object value4 = params != null ? params.get("fontWeight") : null;
        if (value4 instanceof Number) {
            number = (Number) value4;
        } else {
            number = null;
        }

        int fontWeight = number == null ? 400 : number.intValue();

        Object value5 = params != null ? params.get("bold") : null;
        Boolean it = value5 instanceof Boolean ? (Boolean) value5 : null;
        // Without an explicit "bold" key, weight 600 or more counts as bold; weight 700 gives bold
        // and 500 does not.
        boolean isBold = it == null ? fontWeight >= 600 : it.booleanValue();

        Object value6 = params != null ? params.get("verticalOffset") : null;
        if (value6 instanceof Number) {
            number = (Number) value6;
        } else {
            number = null;
        }
        Float verticalOffset = number == null ? null : number.floatValue();

        Object value7 = params != null ? params.get("applyEmbeddedStyles") : null;
        Boolean applyEmbeddedStylesOverride = value7 instanceof Boolean ? (Boolean) value7 : null;

        Object value8 = params != null ? params.get("applyEmbeddedFontSizes") : null;
        Boolean applyEmbeddedFontSizesOverride = value8 instanceof Boolean ? (Boolean) value8 : null;

        // Outline edge when a stroke color is set
        int edgeType = strokeColor != 0 ? 1 : 0;

        // Embedded-style flags only change when the key is present with a Boolean value.
        if (applyEmbeddedStylesOverride != null) {
            embeddedSubtitleStylesEnabled = applyEmbeddedStylesOverride.booleanValue();
        }
        if (applyEmbeddedFontSizesOverride != null) {
            embeddedSubtitleFontSizesEnabled = applyEmbeddedFontSizesOverride.booleanValue();
        }
        // Pushes the flags to the primary painter before the new style is set.
        this.refreshStyle();

        Typeface typeface = Typeface.DEFAULT;
        // Style 1 of Typeface.create is requested for bold; otherwise the default typeface is
        // kept.
        Typeface boldTypeface = isBold ? Typeface.create(typeface, 1) : typeface;
        // The window color argument is 0, so no box is drawn behind the text block.
        CaptionStyleCompat subtitleStyle = new CaptionStyleCompat(textColor, backgroundColor, 0, edgeType, strokeColor, boldTypeface);

        subtitleView.setStyle(subtitleStyle);
        if (fontSizeOverride != null) {
            // Scales points to a fraction of the view: 24 gives 0.06 and 48 gives 0.12, while 2
            // gives about 0.005 and is raised to the 0.01 floor.
            float size = (fontSizeOverride / 24.0f) * 0.06f;
            if (size < 0.01f) {
                size = 0.01f;
            }
            subtitleView.setFractionalTextSize(size);
        }
        if (verticalOffset != null) {
            // A bottom padding fraction; 1.2 becomes 0.95 and -0.1 becomes 0.
            subtitleView.setBottomPaddingFraction(RangesKt.coerceIn(verticalOffset.floatValue(), 0.0f, 0.95f));
        }

        SecondarySubtitleOverlay overlay = secondarySubtitleOverlay;
        if (overlay == null) {
            Intrinsics.throwUninitializedPropertyAccessException("secondarySubtitleOverlay");
            throw null;
        }
        boolean embeddedStyles = embeddedSubtitleStylesEnabled;
        boolean embeddedFontSizes = embeddedSubtitleFontSizesEnabled;
        // The overlay keeps its own copy of every style value and redraws with them below.
        overlay.subtitleView.setApplyEmbeddedStyles(embeddedStyles);
        overlay.applyEmbeddedStyles = embeddedStyles;
        overlay.applyEmbeddedFontSizes = embeddedFontSizes;
        overlay.textColor = textColor;
        overlay.backgroundColor = backgroundColor;
        overlay.strokeColor = strokeColor;
        if (fontSizeOverride != null) {
            overlay.fontSize = fontSizeOverride.floatValue();
        }
        overlay.fontWeight = fontWeight;
        if (verticalOffset != null) {
            overlay.bottomPaddingFraction = RangesKt.coerceIn(verticalOffset.floatValue(), 0.0f, 0.95f);
        }
        overlay.updateStyle();
        overlay.invalidateCues();
    }

    public final void setSecondarySubtitleDelay(long delayMs) {
        // For example 7000 is stored as 5000.
        long clamped = RangesKt.coerceIn(delayMs, -5000L, 5000L);
        // Compared after RangesKt.coerceIn, so a request that yields the same stored value does
        // not reload.
        boolean changed = secondarySubtitleDelayMs != clamped;
        secondarySubtitleDelayMs = clamped;
        // extraParams is updated even when the value did not change.
        updateExtraParams(new Pair[]{new Pair("secondarySubtitleDelayMs", clamped)});
        if (changed && (secondarySubtitleTrackId != null || secondarySubtitleUrl != null)) {
            SecondarySubtitleOverlay overlay = secondarySubtitleOverlay;
            if (overlay == null) {
                Intrinsics.throwUninitializedPropertyAccessException("secondarySubtitleOverlay");
                throw null;
            }
            // Drop the cues loaded with the old delay before reloading
            EmptyList emptyCues = (EmptyList) (overlay.secondaryCues = EmptyList.INSTANCE);
            // pendingSecondaryCues is emptied only when it is non-null, so a null stays null.
            if (overlay.pendingSecondaryCues != null) {
                overlay.pendingSecondaryCues = emptyCues;
                overlay.invalidateCues();
            }
            // The cue list is read again with the new delay.
            loadSecondarySubtitle();
        }
    }

    /**
     * Builds a new player with its own track selector, audio sink, renderer and HTTP factories,
     * ASS renderer with fonts, media source factory and load control. It then adds a new ASS
     * session to the container and wires the video output and listeners.
     */
    public final VideoPlayer buildPlayer() {
        // Install the runtime as the media log sink once
        PlayerRuntime runtime = PlayerRuntime.INSTANCE;
        synchronized (runtime) {
            if (!PlayerRuntime.logInstalled) {
                PlayerRuntime.logInstalled = true;
                synchronized (MediaLog.lock) {
                    MediaLog.logger = runtime;
                }
            }
        }
        // With the holder emptied, the next source sees its audio attributes as changed and sets
        // them on the new player.
        audioAttributesHolder.attributes = null;
        resetPlaybackState();
        this.playerBuiltAtMs = SystemClock.elapsedRealtime();
        // unregisterListeners clears this callback only while it is still this view's handler.
        if (this.instanceName.equals("main")) {
            PlayerRuntime.mainCallback = this.errorHandler;
        }
        // Runs once per process. The static flag is set before the checks, so a failing check is
        // not repeated.
        if (!FfmpegSupport.initialized) {
            FfmpegSupport.initialized = true;
            Object availableResult;
            try {
                availableResult = FfmpegLibrary.isAvailable();
            } catch (Throwable e) {
                availableResult = new Failure(e);
            }
            // A failed check reports false, and a missing version is sent as "".
            Boolean available = (Boolean) (availableResult instanceof Failure ? Boolean.FALSE : availableResult);
            Object versionResult;
            try {
                versionResult = FfmpegLibrary.getVersion();
            } catch (Throwable e) {
                versionResult = new Failure(e);
            }
            String version = (String) (versionResult instanceof Failure ? null : versionResult);
            Handler handler = PlayerEventChannel.mainHandler;
            Pair[] keyValues = new Pair[7];
            keyValues[0] = new Pair("event", "ffmpegDecoderDiagnostics");
            keyValues[1] = new Pair("available", available);
            keyValues[2] = new Pair("version", version == null ? "" : version);
            keyValues[3] = new Pair("supportsTrueHd", FfmpegSupport.supports("audio/true-hd"));
            keyValues[4] = new Pair("supportsDts", FfmpegSupport.supports("audio/vnd.dts"));
            keyValues[5] = new Pair("supportsDtsHd", FfmpegSupport.supports("audio/vnd.dts.hd"));
            keyValues[6] = new Pair("supportsEac3", FfmpegSupport.supports("audio/eac3"));
            PlayerEventChannel.sendEvent(MapsKt.mapOf(keyValues));
        }
        // A new selector each build; the view's track parameters are written into it afterwards by
        // applySettings, updateTrackSelectionParameters or applyMediaOptions.
        this.trackSelector = new PlayerTrackSelector(this.context);
        // The processor takes an int, so the delay is clamped before the cast.
        this.audioDelayProcessor.delayMs = (int) RangesKt.coerceIn(this.audioDelayMs, -5000L, 5000L);
        Set defaultFormats = AudioCapabilities.DEFAULT_FORMATS;
        DownmixMode downmixMode = this.audioOutputMode.equals("disabled") ? DownmixMode.DISABLED : this.audioOutputMode.equals("manual") ? DownmixMode.MANUAL : DownmixMode.AUTO;
        AudioCapabilities audioCapabilities = new AudioCapabilities(downmixMode, this.passthroughCodecs);
        // The IEC state exists only for the exact text "iec".
        this.iecState = Intrinsics.areEqual(this.audioOutputFormat, "iec") ? new IecPassthroughState(this.context) : null;
        boolean audioSettingOff = !(Boolean) this.audioSetting.getValue();
        // The sink calls back into this view for the current downmix and for silent passthrough.
        BooleanFunctionReference stereoDownmix = new BooleanFunctionReference(0, this, ExoPlayerView.class, "effectiveStereoDownmix", "effectiveStereoDownmix()Z", 0, 0, 3);
        UnitFunctionReference recoverSilence = new UnitFunctionReference(1, this, ExoPlayerView.class, "recoverPassthroughSilence", "recoverPassthroughSilence(Ljava/lang/String;)V", 0, 0, 4);
        AudioSinkBuilder audioSinkBuilder = new AudioSinkBuilder(this.context, this.audioDelayProcessor, this.audioListener, audioSettingOff, audioCapabilities, stereoDownmix, recoverSilence, this.iecState);
        audioSinkBuilder.enableFloat = true;
        // Channel mode 2 is used only when effects are allowed and downmixing is disabled;
        // otherwise it is 1.
        audioSinkBuilder.channelMode = this.audioEffectsEnabled && downmixMode == DownmixMode.DISABLED ? 2 : 1;
        // Both flags are set under the object's lock before the renderer factory receives it.
        final SyncFlags syncFlags = new SyncFlags();
        synchronized (syncFlags) {
            syncFlags.enabled = true;
        }
        synchronized (syncFlags) {
            syncFlags.active = true;
        }
        List formats = ExoPlayerView.CLOSED_CAPTION_FORMATS;
        // Low-RAM devices get a renderer buffer three times as large.
        int rendererBufferSize = this.isLowRamDevice ? 338400 : 112800;
        RendererFactory rendererFactory = new RendererFactory(syncFlags, formats, rendererBufferSize, 1);
        HttpSourceFactory httpFactory = new HttpSourceFactory(1);
        // Redirects are followed, and connect and read timeouts are 120 s.
        httpFactory.allowRedirects = true;
        httpFactory.connectTimeoutMs = 120000;
        httpFactory.readTimeoutMs = 120000;
        this.httpDataSourceFactory = httpFactory;
        UpstreamDataSourceFactory upstreamFactory = new UpstreamDataSourceFactory(this.context, httpFactory);
        upstreamFactory.transferListener = BootTransferListener.INSTANCE;
        this.bootDataSourceFactory = upstreamFactory;
        // One glyph cache entry per 4 MiB of heap, kept within 16..128: a 256 MiB heap gives 64,
        // 48 MiB gives 16 and 1 GiB gives 128.
        int glyphCacheSize = (int) RangesKt.coerceIn(Runtime.getRuntime().maxMemory() / 4194304L, 16L, 128L);
        GlyphCache glyphCache = new GlyphCache(glyphCacheSize);
        AssRenderer renderer = new AssRenderer(glyphCache);
        // The bundled font is read from the assets only while no bytes are cached.
        if (this.notoSansFontBytes == null) {
            Object fontResult;
            try {
                InputStream open = this.context.getAssets().open("fonts/NotoSans-Regular.ttf");
                try {
                    fontResult = ByteStreamsKt.readBytes(open);
                } catch (Throwable th) {
                    // Closes the stream, then rethrows so the outer catch stores the failure.
                    CloseableKt.closeFinally(open, th);
                    throw th;
                }
                open.close();
            } catch (Throwable th) {
                fontResult = new Failure(th);
            }
            // A failed read leaves the cache null, so the next build tries again.
            this.notoSansFontBytes = (byte[]) (fontResult instanceof Failure ? null : fontResult);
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
                // Candidates are readable files with a font extension.
                ArrayList selectedFiles = new ArrayList<>();
                for (File candidate : fontDirFiles) {
                    if (candidate.isFile() && candidate.canRead()) {
                        // Only readable files whose lower-cased extension is in
                        // FONT_EXTENSIONS are considered.
                        Set extensions = ExoPlayerView.FONT_EXTENSIONS;
                        String extension = FilesKt.getExtension(candidate).toLowerCase(Locale.ROOT);
                        if (extensions.contains(extension)) {
                            selectedFiles.add(candidate);
                        }
                    }
                }
                // Keeps one file from being registered twice within this build.
                HashSet usedFontNames = new HashSet<>();
                // Only the first prefix that matches a file is used
                Iterator iterator = ExoPlayerView.CJK_FALLBACK_FONTS.iterator();
                File compareFont;
                // The outer loop walks the prefixes in order, and the inner one finds the first
                // candidate whose name starts with the current prefix; the walk ends at the first
                // prefix that has a match.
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
                    } while (!StringsKt.startsWith(((File) found).getName(), fontFamily, false));
                    compareFont = (File) found;
                } while (compareFont == null);
                // The font is registered under the file name up to its first dot, e.g.
                // "NotoSansCJK-Regular" for "NotoSansCJK-Regular.ttc".
                if (compareFont != null && usedFontNames.add(compareFont.getName())) {
                    try {
                        String fontName = compareFont.getName();
                        renderer.addFont(StringsKt.substringBefore(fontName, ".", fontName), FilesKt.readBytes(compareFont));
                    } catch (Throwable e) {
                        // a font that fails to load is skipped
                    }
                }
                // Each script prefix may add one font, unless that file was already used.
                for (String prefix : (List<String>) ExoPlayerView.SCRIPT_FALLBACK_FONTS) {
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
                        if (!StringsKt.startsWith(fileName, prefix, true)) {
                            continue;
                        }
                        String candidateName = candidate.getName();
                        int length = prefix.length();
                        Character nextChar;
                        // nextChar is null when the name is exactly the prefix, which counts as a
                        // match.
                        if (length >= 0 && length < candidateName.length()) {
                            nextChar = candidateName.charAt(length);
                        } else {
                            nextChar = null;
                        }
                        // For example "NotoSansSymbols2-Regular.ttf" is passed over for
                        // "NotoSansSymbols", leaving it to the "NotoSansSymbols2" entry.
                        if (nextChar == null || !Character.isDigit(nextChar.charValue())) {
                            break;
                        }
                    }
                    File fontFile = (File) found;
                    if (fontFile != null && usedFontNames.add(fontFile.getName())) {
                        try {
                            String fontName = fontFile.getName();
                            renderer.addFont(StringsKt.substringBefore(fontName, ".", fontName), FilesKt.readBytes(fontFile));
                        } catch (Throwable e) {
                            // a font that fails to load is skipped
                        }
                    }
                }
            }
        }
        // Empty now; it receives the new SubtitleSession once it exists, so components built
        // earlier can reach it.
        AtomicReference atomicReference = new AtomicReference<>();
        AssParserFactory parserFactory = new AssParserFactory(new LookupAdapter(new FontLookup(renderer), 19), renderer, 8);
        this.assParserFactory = parserFactory;
        UpstreamDataSourceFactory dataSourceFactory = this.bootDataSourceFactory;
        if (dataSourceFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bootDataSourceFactory");
            throw null;
        }
        ReferenceHolder referenceHolder = new ReferenceHolder(atomicReference, 11);
        TrackRendererFactory trackRendererFactory = new TrackRendererFactory(rendererFactory, parserFactory, renderer, referenceHolder);
        DataSourceBinding dataSourceBinding = new DataSourceBinding(this, trackRendererFactory, parserFactory);
        DoviCallbacks firstCallback = new DoviCallbacks(this, 1);
        DoviCallbacks secondCallback = new DoviCallbacks(this, 2);
        DoviRpu doviRpu = DoviRpu.INSTANCE;
        // DoviRpu's convertP7NalToP8 is handed to the media source configuration as a function.
        ByteArrayFunctionReference convertNal = new ByteArrayFunctionReference(3, doviRpu, DoviRpu.class, "convertP7NalToP8", "convertP7NalToP8([BII)[B", 0, 0);
        // Reports reach onDoviCompatReport on this view.
        UnitFunctionReference compatReport = new UnitFunctionReference(1, this, ExoPlayerView.class, "onDoviCompatReport",
                "onDoviCompatReport(Lorg/landetec/nativevideo/DoviCompatReport;)V", 0, 0, 3);
        MediaSourceConfig subtitleConfig = new MediaSourceConfig(dataSourceBinding, firstCallback, secondCallback, convertNal, compatReport, 5);
        PlayerMediaSourceFactory mediaSourceFactory = new PlayerMediaSourceFactory(dataSourceFactory, subtitleConfig);
        AssParserFactory dataSourceFactory2 = this.assParserFactory;
        if (dataSourceFactory2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("assParserFactory");
            throw null;
        }
        mediaSourceFactory.setAssParserFactory(dataSourceFactory2);
        this.bootMediaSourceFactory = mediaSourceFactory;
        DataSourceSetup dataSourceSetup = new DataSourceSetup(7, renderer, audioSinkBuilder, false);
        TaggedCallback taggedCallback = new TaggedCallback(dataSourceSetup, this, 14);
        PlayerBuilder builder = new PlayerBuilder(this.context, taggedCallback);
        PlayerTrackSelector trackSelector4 = this.trackSelector;
        if (trackSelector4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("trackSelector");
            throw null;
        }
        // Every builder setter asserts the builder is not built yet; built is set last.
        Assertions.checkState(!builder.built);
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
        // Unconstrained only when not low-RAM, on a 64-bit process, and with total memory unknown
        // (0 or below) or above 2 GiB.
        if (!lowRam && is64Bit && (totalMem <= 0L || totalMem > 2147483648L)) {
            constrained = false;
        } else {
            constrained = true;
        }
        // A third of the heap, capped at 384 MiB, when unconstrained; an eighth, capped at 24 MiB,
        // when constrained. A 512 MiB heap gives about 170 MiB, while a constrained 256 MiB heap
        // gives 32 MiB, capped to 24 MiB.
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
        // Never below 12.5 MiB, so a constrained 64 MiB heap's 8 MiB is raised.
        int bufferSizeBytes = (int) (calculatedLoadSize < 13107200L ? 13107200L : calculatedLoadSize);
        HashMap trackBufferSizes = new HashMap<>();
        // The primary buffer target gets a fixed byte size.
        trackBufferSizes.put(BufferTarget.PRIMARY.key, 144179200);
        // Time is given priority over size thresholds only when unconstrained.
        boolean prioritizeTime = !constrained;
        Boolean constrainedBuffer = Boolean.TRUE;
        int maxBufferMs;
        if (!constrained) {
            // Checks that each unconstrained value is at least the value it depends on before use.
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
        Handler h = PlayerEventChannel.mainHandler;
        Pair[] vars = new Pair[5];
        vars[0] = new Pair("event", "loadControl");
        Integer targetBufferBytes = bufferSizeBytes;
        vars[1] = new Pair("targetBufferBytes", targetBufferBytes);
        Long maxHeapBytes = maxMemory;
        vars[2] = new Pair("maxHeapBytes", maxHeapBytes);
        Boolean lowRamValue = lowRam;
        vars[3] = new Pair("lowRam", lowRamValue);
        Boolean constrainedValue = constrained;
        vars[4] = new Pair("constrained", constrainedValue);
        // Reports the buffer decision to Dart.
        PlayerEventChannel.sendEvent(MapsKt.mapOf(vars));
        BufferAllocator allocator = new BufferAllocator();
        int minBufferMs;
        int bufferForPlaybackAfterRebufferMs;
        int bufferForPlaybackMs;
        // Resulting values: constrained has min, max and playback at 50000 ms and after-rebuffer
        // at 2000 ms. Unconstrained has the checked values: min 50000, max 120000, playback 1000
        // and after-rebuffer 2000.
        if (constrainedBuffer) {
            bufferForPlaybackMs = maxBufferMs;
            minBufferMs = 50000;
            bufferForPlaybackAfterRebufferMs = 2000;
        } else {
            minBufferMs = 50000;
            bufferForPlaybackAfterRebufferMs = 2000;
            bufferForPlaybackMs = 1000;
        }
        PlayerLoadControl loadControl = new PlayerLoadControl(allocator, minBufferMs, maxBufferMs, bufferForPlaybackMs, bufferForPlaybackAfterRebufferMs, bufferSizeBytes, prioritizeTime, prioritizeTime, trackBufferSizes);
        Assertions.checkState(!builder.built);
        builder.loadControlSupplier = new IndexedSupplier(loadControl, 1);
        PlayerMediaSourceFactory bootMediaSourceFactory = this.bootMediaSourceFactory;
        if (bootMediaSourceFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bootMediaSourceFactory");
            throw null;
        }
        Assertions.checkState(!builder.built);
        builder.mediaSourceFactorySupplier = new IndexedSupplier(bootMediaSourceFactory, 3);
        Assertions.checkState(!builder.built);
        // The player pauses at the end of each item instead of moving on.
        builder.pauseAtEndOfMedia = true;
        Assertions.checkState(!builder.built);
        builder.wakeMode = 2;
        // Media sources are prepared only when needed.
        builder.useLazyPreparation = true;
        Assertions.checkState(!builder.built);
        Assertions.checkState(!builder.built);
        builder.built = true;
        VideoPlayer player = new VideoPlayer(builder);
        onPlayerBuilt();
        // A new ASS session for this player; the old one was detached by detachPlayerResources on
        // the rebuild path.
        SubtitleSession subtitleView = new SubtitleSession(this.context, renderer);
        subtitleView.setOnInkChanged(new ViewCallback(this, 1));
        // The subtitle view fills the container.
        this.containerView.addView(subtitleView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.primarySubtitleView = subtitleView;
        // Now the renderer factory's reference resolves to this session.
        atomicReference.set(subtitleView);
        // The ASS renderer hears player and analytics events and posts its work on the player's
        // looper.
        player.listeners.add(renderer);
        Looper looper = player.looper;
        renderer.handler = new Handler(looper);
        player.addAnalyticsListener(renderer);
        SubtitleSession overlayView = this.primarySubtitleView;
        if (overlayView != null) {
            // Binds the renderer's output to the session.
            SubtitleOutputBinding outputBinding = new SubtitleOutputBinding(renderer, overlayView);
            player.listeners.add(outputBinding);
            // Audio media gets no video output at all.
            if (!Intrinsics.areEqual(this.mediaType, "audio")) {
                boolean surfaceViewMode = this.useSurfaceView;
                View view = this.videoView;
                if (surfaceViewMode) {
                    SurfaceView surfaceView = (SurfaceView) view;
                    player.verifyApplicationThread();
                    // In the GL path the player draws into the GL view's own surface; the holder
                    // is only watched for size, so holderIsVideoOutput stays false.
                    if (surfaceView instanceof GlVideoSurfaceView) {
                        player.removeSurfaceCallbacks();
                        player.glSurfaceView = (GlVideoSurfaceView) surfaceView;
                        // Sends the GL view to the frame metadata listener as a message of type
                        // 10000.
                        PlayerMessage createMessage = player.createMessage(player.frameMetadataListener);
                        Assertions.checkState(!createMessage.sent);
                        createMessage.type = 10000;
                        GlVideoSurfaceView payload = player.glSurfaceView;
                        Assertions.checkState(!createMessage.sent);
                        createMessage.payload = payload;
                        createMessage.send();
                        GlVideoSurfaceView glSurfaceView = player.glSurfaceView;
                        SurfaceCallbacks componentListener = player.componentListener;
                        glSurfaceView.videoSurfaceListeners.add(componentListener);
                        player.setVideoOutput(player.glSurfaceView.getVideoSurface());
                        SurfaceHolder holder = surfaceView.getHolder();
                        player.holderIsVideoOutput = false;
                        player.surfaceHolder = holder;
                        holder.addCallback(player.componentListener);
                        Surface surface = player.surfaceHolder.getSurface();
                        // The current surface size is reported at once, or 0 x 0 when no valid
                        // surface exists yet.
                        if (surface != null && surface.isValid()) {
                            Rect surfaceFrame = player.surfaceHolder.getSurfaceFrame();
                            player.onSurfaceSizeChanged(surfaceFrame.width(), surfaceFrame.height());
                        } else {
                            player.onSurfaceSizeChanged(0, 0);
                        }
                    } else {
                        // A plain SurfaceView's holder becomes the output directly.
                        player.setVideoSurfaceHolder(surfaceView.getHolder());
                    }
                } else {
                    // The TextureView path takes over the texture listener and wraps an available
                    // texture in a Surface.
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
                    if (surfaceTexture == null) {
                        player.setVideoOutput(null);
                        player.onSurfaceSizeChanged(0, 0);
                    } else {
                        Surface surface = new Surface(surfaceTexture);
                        player.setVideoOutput(surface);
                        // Recorded as owned, because the player created this Surface.
                        player.ownedSurface = surface;
                        player.onSurfaceSizeChanged(textureView.getWidth(), textureView.getHeight());
                    }
                }
            }
            // Listeners are attached last, after the output is set up.
            player.addListener(this.playerListener);
            AnalyticsAudioListener analyticsEventListener = this.analyticsListener;
            PlaybackAnalytics analyticsCollector = player.analyticsCollector;
            analyticsCollector.listeners.add(analyticsEventListener);
            return player;
        }
        Errors.fail("Required value was null.");
        return null;
    }

    /**
     * Only a Map does anything; any other value, including null, is ignored. Without a "url"
     * entry, only the secondary subtitle reset, its delay and extraParams take effect.
     */
    public final void applyMediaOptions(Object mediaOptions) {
        Map mediaMap = null;
        if (mediaOptions instanceof Map<?, ?>) {
            mediaMap = (Map<Object, Object>) mediaOptions;
        }

        if (mediaMap != null) {
            // The secondary subtitle state is cleared first; the forced setSecondarySubtitle call
            // later rebuilds it from this map.
            SecondarySubtitleOverlay secondarySubtitleOverlay = this.secondarySubtitleOverlay;
            if (secondarySubtitleOverlay == null) {
                Intrinsics.throwUninitializedPropertyAccessException("secondarySubtitleOverlay");
                throw null;
            }
            secondarySubtitleOverlay.clear();

            this.secondarySubtitleTrackId = null;
            this.secondarySubtitleUrl = null;
            this.secondarySubtitleCodec = null;
            PlayerTrackSelector trackSelector = this.trackSelector;
            if (trackSelector == null) {
                Intrinsics.throwUninitializedPropertyAccessException("trackSelector");
                throw null;
            }
            trackSelector.applyOverride(null);


            Object secondaryDelayValue = mediaMap.get("secondarySubtitleDelayMs");
            Number secondaryDelayNumber = secondaryDelayValue instanceof Number ? (Number) secondaryDelayValue : null;
            // A missing or non-number value gives 0.
            long secondaryDelay = secondaryDelayNumber != null ? secondaryDelayNumber.longValue() : 0L;

            this.secondarySubtitleDelayMs = RangesKt.coerceIn(secondaryDelay, -5000L, 5000L);



            // The whole map, url included, is kept so restoreSource can replay it.
            this.extraParams = mediaMap;

            Object urlObj = mediaMap.get("url");
            if (urlObj != null) {
                String url = urlObj.toString();
                if (url != null) {

                    Object startMsValue = mediaMap.get("startPositionMs");
                    Number startMsNumber = startMsValue instanceof Number ? (Number) startMsValue : null;
                    // The start position defaults to 0 and autoPlay to false.
                    long startPositionMs = startMsNumber != null ? startMsNumber.longValue() : 0L;

                    Object autoPlayValue = mediaMap.get("autoPlay");
                    Boolean autoPlayBoolean = autoPlayValue instanceof Boolean ? (Boolean) autoPlayValue : null;
                    boolean autoPlay = autoPlayBoolean != null ? autoPlayBoolean : false;

                    // Per-item counters and recovery flags start afresh.
                    this.pauseReason = 0;
                    this.errorCount = 0;

                    resetErrorRecovery();

                    this.nullCodecFallback = false;
                    this.displayRefreshOverride = null;


                    Object frameRateObj = mediaMap.get("videoFrameRate");
                    Number frameRateNumber = frameRateObj instanceof Number ? (Number) frameRateObj : null;
                    Float videoFrameRate = null;
                    // NaN and infinite values fail the abs check; only positive rates are kept.
                    if (frameRateNumber != null && Math.abs(frameRateNumber.floatValue()) <= Float.MAX_VALUE) {
                        float frameRate = frameRateNumber.floatValue();
                        if (frameRate > 0.0f) {
                            videoFrameRate = frameRate;
                        }
                    }
                    this.videoFrameRate = videoFrameRate;


                    Object videoWidthObj = mediaMap.get("videoWidth");
                    Number videoWidthNumber = videoWidthObj instanceof Number ? (Number) videoWidthObj : null;
                    // The videoWidth and videoHeight options are stored in surfaceWidth and
                    // surfaceHeight, which applyDisplayFrameRate uses as the minimum mode size.
                    this.surfaceWidth = videoWidthNumber != null ? videoWidthNumber.intValue() : 0;

                    Object videoHeightObj = mediaMap.get("videoHeight");
                    Number videoHeightNumber = videoHeightObj instanceof Number ? (Number) videoHeightObj : null;
                    this.surfaceHeight = videoHeightNumber != null ? videoHeightNumber.intValue() : 0;

                    Object mediaTypeObj = mediaMap.get("mediaType");
                    String mediaType = "video";
                    if (mediaTypeObj != null) {
                        String mediaTypeStr = mediaTypeObj.toString();
                        // Lower-cased; a missing value gives "video", and anything other than
                        // "audio" is handled as video.
                        mediaType = mediaTypeStr != null ? mediaTypeStr.toLowerCase(Locale.ROOT) : null;
                        if (mediaType == null) {
                            mediaType = "video";
                        }
                    }

                    boolean newIsAudio = mediaType.equals("audio");
                    // Compared with the previous item's type, before the field is overwritten
                    // further down.
                    boolean sameMediaType = mediaType.equals(this.mediaType);
                    Object previewObj = mediaMap.get("preview");
                    Boolean previewBoolean = previewObj instanceof Boolean ? (Boolean) previewObj : null;
                    boolean isPreview = previewBoolean != null ? previewBoolean.booleanValue() : false;

                    this.isDisplayModeChanging = false;


                    boolean isMain = this.instanceName.equals("main");
                    boolean isDeviceOrTv = isScaleOnDeviceOrTv();
                    boolean hasFrameRate = this.videoFrameRate != null;

                    // A main video item with a known rate and a scale behaviour keeps the window's
                    // mode, so the coming switch can start from it. Other items give the window
                    // its own mode back.
                    if (isMain && isDeviceOrTv && !newIsAudio && hasFrameRate) {

                        this.mainHandler.removeCallbacks(this.displayModeRestoreTask);

                        // Any earlier deferred start is abandoned first.
                        releaseDisplayListener();


                        prepareDisplaySwitch();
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


                    // Accepted names after trimming and lower-casing are "truehd" and "mlp".
                    this.isTrueHdAudio = Intrinsics.areEqual(audioCodec, "truehd") || Intrinsics.areEqual(audioCodec, "mlp");


                    // The player is rebuilt when the media type changes, when a rebuild was
                    // forced, or when a video item follows one already loaded. The first video
                    // after construction reuses the constructor's player.
                    boolean needsCodecRebuild = !sameMediaType || this.forcePlayerRebuild ||
                            !newIsAudio && this.hasLoadedMedia;

                    if (needsCodecRebuild) {
                        // Old cues and views are cleared first, then the listeners are removed
                        // before stop and release so the old player reports nothing more.
                        refreshSubtitles();

                        updateViewState();
                        this.playerRecoveryAttempts = 0;
                        this.displayRefreshOverride = null;

                        detachPlayerResources();

                        VideoPlayer currentPlayer = this.player;
                        currentPlayer.removeListener(this.playerListener);
                        AnalyticsAudioListener analyticsListener = this.analyticsListener;
                        currentPlayer.verifyApplicationThread();
                        currentPlayer.analyticsCollector.listeners.remove(analyticsListener);
                        this.player.stop();
                        // The old player leaves the media session before it is released.
                        MediaSessionHolder.INSTANCE.unregister(this.player);
                        this.player.release();

                        resetPlayerFields();

                        // From here on, trackSelector and the factories belong to the new player.
                        this.player = buildPlayer();

                        HttpSourceFactory dataSourceFactory = this.httpDataSourceFactory;
                        if (dataSourceFactory == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("httpDataSourceFactory");
                            throw null;
                        }
                        // The new HTTP factory gets the previous item's headers; this item's
                        // headers are applied below.
                        dataSourceFactory.setDefaultRequestProperties(this.httpHeaders);

                        Handler eventHandler = PlayerEventChannel.mainHandler;
                        Pair eventPair = new Pair("event", "playerRebuilt");
                        String videoViewType = this.useSurfaceView ? "surfaceview" : "textureview";


                        Integer n = Build.VERSION.SDK_INT;


                        List codecList = CollectionsKt.toList(this.passthroughCodecs);



                        Boolean bool = this.downmixToStereo;


                        PlayerEventChannel.sendEvent(MapsKt.mapOf(eventPair, new Pair("viewType", videoViewType), new Pair("sdk", n), new Pair("passthroughMode", this.audioOutputMode), new Pair("passthroughCodecs", codecList), new Pair("downmixToStereo", bool)));

                        this.forcePlayerRebuild = false;
                    }

                    // Only non-preview video items get the media session.
                    if (!isPreview && !newIsAudio) {


                        MediaSessionHolder mediaSessionHolder = MediaSessionHolder.INSTANCE;

                        Context context = this.context;
                        VideoPlayer player2 = this.player;
                        synchronized (mediaSessionHolder) {
                            context.getClass();
                            player2.getClass();
                            PlayerMediaSession mediaSession = MediaSessionHolder.session;
                            // The first session is built with a launch intent and started in its
                            // service; later calls only swap the session's player.
                            if (mediaSession == null) {
                                Context appContext = context.getApplicationContext();

                                PackageManager pm = appContext.getPackageManager();
                                String packageName = appContext.getPackageName();
                                Intent launchIntent = pm.getLaunchIntentForPackage(packageName);
                                if (launchIntent != null) {
                                    // Reuses the running activity instead of stacking a new one.
                                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                }


                                PlayerMediaSessionBuilder builder = new PlayerMediaSessionBuilder(player2, appContext);
                                builder.id = "landetec_media3_session";
                                builder.callback = MediaSessionHolder.sessionCallback;
                                if (launchIntent != null) {
                                    // FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE
                                    PendingIntent pendingIntent = PendingIntent.getActivity(appContext, 0, launchIntent, 201326592);
                                    if (Build.VERSION.SDK_INT >= 31) {
                                        Assertions.checkArgument(pendingIntent.isActivity());
                                    }
                                    pendingIntent.getClass();
                                    builder.sessionActivity = pendingIntent;
                                }


                                MediaSessionHolder.session = builder.build();
                                try {
                                    Intent serviceIntent = new Intent(appContext, LandetecMediaSessionService.class);
                                    appContext.startService(serviceIntent);
                                } catch (Throwable th) {
                                    // the session service is optional; playback goes on without it
                                }

                                // When the service is already running, the new session is added to
                                // it.
                                MediaSessionService service = MediaSessionHolder.service;
                                if (service != null) {
                                    PlayerMediaSession session2 = MediaSessionHolder.session;
                                    if (session2 != null) {
                                        if (!service.isSessionAdded(session2)) {
                                            service.addSession(session2);
                                        }
                                    }
                                }

                                MediaSessionHolder.player = player2;

                            } else if (MediaSessionHolder.player != player2) {

                                try {
                                    Looper looper = player2.looper;
                                    // The new player must share the session's application looper
                                    // and be called on it; a failed check leaves the session on
                                    // its old player.
                                    Assertions.checkArgument(looper == mediaSession.getPlayer().getApplicationLooper());
                                    Assertions.checkState(looper == Looper.myLooper());
                                    PlayerMediaSessionImpl sessionImpl = mediaSession.impl;
                                    SessionPlayerWrapper playerWrapper = sessionImpl.playerWrapper;
                                    // The wrapper is replaced only when the player really changed.
                                    if (player2 != playerWrapper.player) {
                                        SessionPlayerWrapper newWrapper = new SessionPlayerWrapper(player2);
                                        sessionImpl.setPlayerInternal(playerWrapper, newWrapper);
                                    }
                                } catch (Throwable th2) {
                                    // swapping the session's player is best effort
                                }

                                MediaSessionHolder.player = player2;
                            }
                        }
                    }


                    // Shows or hides the video view for the new media type.
                    updateViewState();

                    Object containerObj = mediaMap.get("container");
                    String container = containerObj != null ? containerObj.toString() : null;
                    if (container != null) {
                        container = StringsKt.trim(container).toString();
                        if (container != null) {
                            container = container.toLowerCase(Locale.ROOT);
                            // A blank container counts as none.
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

                    this.hasLastConfig = false;
                    this.aacProfileApplied = false;
                    this.ddPlusCapFallback = false;
                    this.gl32BitDoWorkaround = false;
                    this.ddPlusAttemptSucceeded = false;
                    this.seamlessAudioSwitch = false;
                    // Cue and track caches are shared, so they are cleared for every item.
                    SubtitleCaches.cueCache.clear();
                    SubtitleCaches.trackCache.clear();


                    // Muting forces the downmix as well.
                    setStereoDownmix(this.downmixToStereo || this.isMuted);

                    Object normGainObj = mediaMap.get("normalizationGainDb");
                    Number normGainNum = normGainObj instanceof Number ? (Number) normGainObj : null;
                    this.normalizationGainDb = normGainNum != null ? normGainNum.floatValue() : null;

                    Object skipSilenceObj = mediaMap.get("skipSilenceEnabled");
                    Boolean skipSilenceBool = skipSilenceObj instanceof Boolean ? (Boolean) skipSilenceObj : null;
                    this.skipSilenceEnabled = skipSilenceBool != null ? skipSilenceBool.booleanValue() : false;


                    Object subDelayMsObj = mediaMap.get("subtitleDelayMs");
                    Number subDelayMsNum = subDelayMsObj instanceof Number ? (Number) subDelayMsObj : null;
                    long actualSubDelay = subDelayMsNum != null ? subDelayMsNum.longValue() : 0L;

                    // Clamped like setSubtitleDelay: 8000 gives 5000.
                    this.subtitleDelayMs = RangesKt.coerceIn(actualSubDelay, -5000L, 5000L);

                    this.subtitleItems = EmptyList.INSTANCE;


                    this.textCueState = null;
                    refreshSubtitles();


                    Object audioDelayMsObj = mediaMap.get("audioDelayMs");
                    Number audioDelayMsNum = audioDelayMsObj instanceof Number ? (Number) audioDelayMsObj : null;
                    long actualAudioDelay = audioDelayMsNum != null ? audioDelayMsNum.longValue() : 0L;

                    // A new source allows ±5000 ms, wider than setAudioDelay's ±2000 ms.
                    this.audioDelayMs = RangesKt.coerceIn(actualAudioDelay, -5000L, 5000L);


                    Object volumeBoostObj = mediaMap.get("volumeBoostLevel");
                    Number volumeBoostNum = volumeBoostObj instanceof Number ? (Number) volumeBoostObj : null;
                    int rawBoost = volumeBoostNum != null ? volumeBoostNum.intValue() : 0;

                    // 12 becomes 10, and -1 becomes 0.
                    this.volumeBoostLevel = RangesKt.coerceIn(rawBoost, 0, 10);


                    Object prefAudioLangObj = mediaMap.get("preferredAudioLanguage");
                    String prefAudioLangStr = prefAudioLangObj != null ? prefAudioLangObj.toString() : null;
                    // Blank languages become null and thus no preference.
                    this.preferredAudioLanguage = normalizeOptionValue(prefAudioLangStr);

                    Object prefTextLangObj = mediaMap.get("preferredTextLanguage");
                    String prefTextLangStr = prefTextLangObj != null ? prefTextLangObj.toString() : null;
                    this.preferredTextLanguage = normalizeOptionValue(prefTextLangStr);


                    Object selectUndetObj = mediaMap.get("selectUndeterminedTextLanguage");
                    Boolean selectUndetBool = selectUndetObj instanceof Boolean ? (Boolean) selectUndetObj : null;
                    this.selectUndeterminedTextLanguage = selectUndetBool != null ? selectUndetBool.booleanValue() : false;


                    Object embeddedStylesObj = mediaMap.get("subtitleEmbeddedStylesEnabled");
                    Boolean embeddedStylesBool = embeddedStylesObj instanceof Boolean ? (Boolean) embeddedStylesObj : null;
                    // Both embedded-style flags default to true.
                    this.embeddedSubtitleStylesEnabled = embeddedStylesBool != null ? embeddedStylesBool.booleanValue() : true;

                    Object embeddedFontsObj = mediaMap.get("subtitleEmbeddedFontSizesEnabled");
                    Boolean embeddedFontsBool = embeddedFontsObj instanceof Boolean ? (Boolean) embeddedFontsObj : null;
                    this.embeddedSubtitleFontSizesEnabled = embeddedFontsBool != null ? embeddedFontsBool.booleanValue() : true;


                    this.mediaUrl = url;


                    Object headersObj = mediaMap.get("headers");
                    Map<Object, Object> headersMap = headersObj instanceof Map<?, ?> ? (Map<Object, Object>) headersObj : null;
                    Map resolvedHeaders;
                    if (headersMap != null) {
                        // Entries with a null key or value are dropped and the rest are turned to
                        // text, so {5: 7} gives {"5": "7"}; a later entry whose key text repeats
                        // wins.
                        ArrayList<Pair<String, String>> headerList = new ArrayList<>();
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
                        resolvedHeaders = MapsKt.emptyMap();
                    }
                    this.httpHeaders = resolvedHeaders;


                    HttpSourceFactory httpDataSourceFactory = this.httpDataSourceFactory;
                    if (httpDataSourceFactory == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("httpDataSourceFactory");
                        throw null;
                    }
                    // Headers go to whichever factory the current player uses, new or reused.
                    httpDataSourceFactory.setDefaultRequestProperties(resolvedHeaders);


                    PlayerTrackSelector currentSelector = this.trackSelector;
                    if (currentSelector == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("trackSelector");
                        throw null;
                    }

                    TrackParams currentParameters = currentSelector.getParameters();
                    TrackParamsBuilder builder2 = new TrackParamsBuilder(currentParameters);
                    // Every override is cleared and audio and text are enabled again for the new
                    // item.
                    builder2.clearOverrides();
                    builder2.setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, false);
                    builder2.setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false);

                    TrackParams newParams = new TrackParams(builder2);

                    currentSelector.parametersHolder.setTrackParams(newParams);


                    // The side-loaded list is rebuilt from scratch; entries that are not maps, or
                    // that fromMap rejects, are dropped.
                    this.externalSubtitleTracks.clear();
                    Object extSubsObj = mediaMap.get("externalSubtitles");
                    Iterable iterableExtSubs = (extSubsObj instanceof List<?>) ? (Iterable<Object>) extSubsObj : null;

                    Iterable extSubs2 = null;
                    if (iterableExtSubs != null) {
                        ArrayList<ExternalSubtitle> sourceList = new ArrayList<>();
                        extSubs2 = sourceList;
                        for (Object item : iterableExtSubs) {
                            Object map;
                            if (item instanceof Map<?, ?>) {
                                map = (Map<?, ?>) item;
                            } else {
                                map = null;
                            }
                            ExternalSubtitle source = SubtitleSourceFactory.fromMap((Map<Object, Object>) map);
                            if (source != null) {
                                sourceList.add(source);
                            }
                        }
                    }
                    if (extSubs2 == null) {
                        extSubs2 = EmptyList.INSTANCE;
                    }
                    // addSubtitleSource numbers the tracks 10000, 10001, ... in this order.
                    for (ExternalSubtitle source : (Iterable<ExternalSubtitle>) extSubs2) {
                        addSubtitleSource(source);
                    }


                    Object secSubUrlObj = mediaMap.get("secondarySubtitleUrl");
                    Pair pair1 = new Pair("url", secSubUrlObj);

                    Object secSubCodecObj = mediaMap.get("secondarySubtitleCodec");
                    Pair pair2 = new Pair("codec", secSubCodecObj);

                    Object secSubTrackIdObj = mediaMap.get("secondarySubtitleTrackId");
                    Pair pair3 = new Pair("embeddedTrackId", secSubTrackIdObj);

                    Map secondarySource = MapsKt.mapOf(pair1, pair2, pair3);
                    // Forced, so state and extraParams are rewritten but nothing loads yet;
                    // startPlayback below includes any side-loaded file.
                    setSecondarySubtitle(secondarySource, true);


                    // The applied primary selection is forgotten; the pending one is read next.
                    this.primarySubtitleUrl = null;
                    this.primarySubtitleExternal = false;
                    this.primarySubtitleForced = false;
                    this.primarySubtitleLabel = null;


                    Object forceDisabledObj = mediaMap.get("forceSubtitlesDisabledOnStart");
                    Boolean forceDisabledBool = forceDisabledObj instanceof Boolean ? (Boolean) forceDisabledObj : null;
                    boolean forceDisabled = forceDisabledBool != null ? forceDisabledBool.booleanValue() : false;

                    // Subtitles are on unless the options turn them off at start.
                    this.subtitlesEnabled = !forceDisabled;

                    SecondarySubtitleOverlay secondarySubOverlay = this.secondarySubtitleOverlay;
                    if (secondarySubOverlay == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("secondarySubtitleOverlay");
                        throw null;
                    }
                    secondarySubOverlay.setEnabled(!forceDisabled);


                    Object primSelObj = mediaMap.get("primarySubtitleSelection");
                    Map<Object, Object> primSelMap = primSelObj instanceof Map<?, ?> ? (Map<Object, Object>) primSelObj : null;
                    Object indexObj = primSelMap != null ? primSelMap.get("index") : null;
                    Number indexNum = indexObj instanceof Number ? (Number) indexObj : null;
                    // The pending selection is applied later by applySecondarySubtitleSelection,
                    // once the tracks exist.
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
                    // Stored before the blank check; applySecondarySubtitleSelection checks for
                    // blank text again.
                    this.externalSubtitleUrl = extSubUrlStr;


                    if (extSubUrlStr != null) {
                        if (StringsKt.isBlank(extSubUrlStr)) {
                            extSubUrlStr = null;
                        }

                        if (extSubUrlStr != null) {
                            ArrayList<SubtitleConfig> extTracks = this.externalSubtitleTracks;
                            boolean alreadyExists = false;
                            // Only a non-empty list is scanned for the same Uri.
                            if (extTracks == null || !extTracks.isEmpty()) {
                                for (SubtitleConfig track : extTracks) {
                                    if (Intrinsics.areEqual(track.uri, toUri(extSubUrlStr))) {
                                        alreadyExists = true;
                                        break;
                                    }
                                }
                            }

                            if (!alreadyExists) {
                                String mimeInput = this.primarySubtitleCodec;
                                Uri uri = toUri(extSubUrlStr);

                                SubtitleConfigBuilder trackBuilder = new SubtitleConfigBuilder(uri);
                                // Flag 1 as addSubtitleSource uses; the secondary registration
                                // uses 0.
                                trackBuilder.selectionFlags = 1;
                                ArrayList<SubtitleConfig> extTrackList = this.externalSubtitleTracks;
                                // ids of added subtitle tracks start at 10000
                                trackBuilder.id = String.valueOf(extTrackList.size() + 10000);

                                String resolvedMime = resolveSubtitleMimeType(mimeInput);
                                if (resolvedMime != null) {
                                    trackBuilder.mimeType = MimeTypeUtil.normalizeMimeType(resolvedMime);
                                }
                                extTrackList.add(new SubtitleConfig(trackBuilder));
                            }
                        }
                    }


                    Object audioOrdinalObj = mediaMap.get("audioTrackOrdinal");
                    Number audioOrdinalNum = audioOrdinalObj instanceof Number ? (Number) audioOrdinalObj : null;
                    int ordinal = audioOrdinalNum != null ? audioOrdinalNum.intValue() : 0;
                    // Only positive ordinals are kept as a pending audio choice.
                    this.audioTrackIndex = ordinal > 0 ? ordinal : null;


                    Object closedCaptionTrackIdObj = mediaMap.get("closedCaptionTrackId");
                    Number activeTrackIdNum = closedCaptionTrackIdObj instanceof Number ? (Number) closedCaptionTrackIdObj : null;
                    this.closedCaptionTrackId = activeTrackIdNum != null ? Integer.valueOf(activeTrackIdNum.intValue()) : null;


                    this.resumeRequested = false;
                    // The black overlay covers the video until it is hidden again.
                    this.blackOverlayTop.setVisibility(View.VISIBLE);

                    // A shown error is cleared and the state is sent again.
                    if (this.errorReason != null) {
                        this.errorReason = null;
                        refreshErrorView();
                    }

                    updateOverlays();

                    SubtitleSession sessionLocal = this.primarySubtitleView;
                    if (sessionLocal != null) {
                        // The ASS session stays hidden until a selection makes it visible.
                        sessionLocal.setPrimaryVisible(false);
                    }

                    resetSubtitleView();
                    applySubtitleStyle();

                    boolean isAudioFocusNeeded = Intrinsics.areEqual(this.mediaType, "audio");
                    // The first attribute argument is 2 for audio items and 3 otherwise.
                    int trackCount = isAudioFocusNeeded ? 2 : 3;
                    PlayerAudioAttributes oldAttributes = (PlayerAudioAttributes) this.audioAttributesHolder.attributes;


                    AudioAttributesHolder audioHolder = this.audioAttributesHolder;
                    audioHolder.getClass();
                    PlayerAudioAttributes newAttributes = new PlayerAudioAttributes(trackCount, 0, 1, 1, 0, false, true);

                    // Set only when the attributes differ. buildPlayer nulls the holder, so a new
                    // player always receives them.
                    boolean isChanged = !Intrinsics.areEqual(oldAttributes, newAttributes);

                    if (isChanged) {
                        VideoPlayer playerLocal = this.player;
                        playerLocal.setAudioAttributes(newAttributes, true);
                        audioHolder.attributes = newAttributes;
                    }

                    applyAudioSettings();


                    AudioGainController gainController = this.gainController;
                    gainController.normalizationGainDb = this.normalizationGainDb;
                    // The gain change runs on the controller's executor.
                    AudioGainController.EXECUTOR.execute(new GainApplyTask(gainController, 0));
                    // Level 4 gives 800.
                    this.gainController.setBoostLevel((int) (this.volumeBoostLevel * 200));

                    AudioDelayProcessor delayProcessor = this.audioDelayProcessor;
                    long audioDelay = this.audioDelayMs;
                    delayProcessor.getClass();
                    delayProcessor.delayMs = (int) RangesKt.coerceIn(audioDelay, -5000L, 5000L);


                    VideoPlayer playerLocal2 = this.player;
                    boolean shouldSkipSilence = this.skipSilenceEnabled;
                    playerLocal2.setSkipSilenceEnabled(shouldSkipSilence);

                    applyTrackPreferences();
                    applySubtitlePreferences();

                    if (!newIsAudio) {
                        Float frameRateValue = this.videoFrameRate;
                        if (frameRateValue != null) {
                            // May choose and request a display mode, which sets
                            // targetDisplayModeId.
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
                                // The start waits when the default display is not yet in the
                                // requested mode.
                                if (defaultDisplay != null && defaultDisplay.getMode().getModeId() != modeId) {
                                    deferStart = true;
                                }
                            }
                        }
                    }

                    if (deferStart) {
                        this.autoPlayPending = autoPlay;
                        Object startDelayObj = mediaMap.get("videoStartDelayMs");
                        Number startDelayNum = startDelayObj instanceof Number ? (Number) startDelayObj : null;
                        long startDelayMs = startDelayNum != null ? startDelayNum.longValue() : 0L;

                        // A negative delay counts as 0, so the wait is 1500 ms plus the delay: 500
                        // gives 2000 ms.
                        long usedStartDelay = startDelayMs < 0 ? 0L : startDelayMs;
                        DisplayController newController = new DisplayController(this, startPositionMs, autoPlay);

                        // Any earlier wait is dropped before the new controller is stored.
                        releaseDisplayListener();
                        this.controller = newController;
                        this.displaySwitchRequest = new DisplaySwitchRequest(1500 + usedStartDelay, SystemClock.elapsedRealtime());

                        DisplayModeListener listener = new DisplayModeListener(this, 1);

                        DisplayManager tmp = this.context.getSystemService(DisplayManager.class);
                        if (tmp != null) {
                            // The listener's callbacks arrive on mainHandler.
                            tmp.registerDisplayListener(listener, this.mainHandler);
                        }
                        this.displayChangeListener = listener;

                        requestDisplayMode();
                        scheduleDisplayTimeout();

                    } else {
                        startPlayback(startPositionMs, autoPlay);
                    }


                    // A later video source now rebuilds the player.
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


                    // Missing keys pass null to the overlay.
                    secondarySubOverlay2.setStyleOverrides(fontSize, offsetVal, textColor);
                }
            }
        }
    }

    /**
     * Returns null when the timeline is empty, or when the index from getCurrentMediaItemIndex() does not fit it.
     * Callers must handle null.
     */
    public final TimelineWindow getCurrentWindow() {
        TimelineInfo timeline = player.getCurrentTimeline();
        if (!timeline.isEmpty()) {
            try {
                return timeline.getWindow(player.getCurrentMediaItemIndex(), new TimelineWindow(), 0L);
            } catch (IndexOutOfBoundsException e) {
                return null;
            }
        }
        return null;
    }

    public final void scheduleStateUpdate() {
        if (stateUpdateTask != null) {
            return;
        }
        // Stays set until refreshStateUpdates, resetPlaybackState or suspendToBackground clears
        // it, so at most one update is ever posted.
        PlayerTask task = stateUpdateTask = new PlayerTask(this, 11);
        mainHandler.post(task);
    }

    /**
     * Called on the main thread; getState answers with this map, and sendState adds an event key
     * to a copy.
     */
    public final Map buildStateMap() {
        long durationMs = player.getDuration();
        long bufferedMs = player.getBufferedPosition();

        VideoPlayer player2 = player;
        player2.verifyApplicationThread();
        VideoSize videoSize = player2.videoSize;

        // Only reported while an external subtitle is still loading during active playback
        boolean subtitleLoading = false;
        if (subtitlesEnabled && player.getPlaybackState() != Player.STATE_IDLE && player.getPlaybackState() != Player.STATE_ENDED) {
            List items = subtitleItems;
            if (items != null && !items.isEmpty()) {
                Iterator iterator = items.iterator();
                while (iterator.hasNext()) {
                    if (((ExternalSubtitle) iterator.next()).loading) {
                        subtitleLoading = true;
                        break;
                    }
                }
            }
        }

        VideoPlayer player3 = player;
        player3.verifyApplicationThread();
        int repeatMode = player3.repeatMode;
        // Repeat mode 1 is "one", 2 is "all", anything else is "off".
        String repeatModeName = repeatMode != 1 ? repeatMode != 2 ? "off" : "all" : "one";

        TimelineWindow window = getCurrentWindow();
        Long liveEdgeMs = null;
        // A live edge is reported only for a live, seekable, dynamic window whose default position
        // is positive.
        if (window != null && window.isLive() && window.isSeekable && window.isDynamic) {
            long edgeMs = Util.usToMs(window.defaultPositionUs);
            if (edgeMs > 0L) {
                liveEdgeMs = edgeMs;
            }
        }

        return MapsKt.mapOf(
                new Pair("positionMs", player.getCurrentPosition()),
                new Pair("durationMs", durationMs > 0 ? durationMs : 0L),
                new Pair("bufferedMs", bufferedMs > 0 ? bufferedMs : 0L),
                new Pair("isPlaying", player.isPlaying()),
                new Pair("isBuffering", player.getPlaybackState() == Player.STATE_BUFFERING || controller != null),
                new Pair("isSubtitleLoading", subtitleLoading),
                new Pair("playWhenReady", player.getPlayWhenReady() && player.getPlaybackSuppressionReason() == Player.PLAYBACK_SUPPRESSION_REASON_NONE),
                new Pair("playbackSpeed", (double) player.getPlaybackParameters().speed),
                new Pair("videoWidth", videoSize.width),
                new Pair("videoHeight", videoSize.height),
                new Pair("repeatMode", repeatModeName),
                new Pair("skipSilenceEnabled", skipSilenceEnabled),
                new Pair("audioDelayMs", audioDelayMs),
                new Pair("subtitleDelayMs", subtitleDelayMs),
                new Pair("volumeBoostLevel", volumeBoostLevel),
                new Pair("subtitleRendererMode", activeSubtitleRendererMode.value),
                new Pair("subtitleRendererModeRequested", requestedSubtitleRendererMode.value),
                new Pair("liveEdgeMs", liveEdgeMs)
        );
    }

    /**
     * Answers with the detected content rectangle in video pixels, or with null when the size is
     * unknown, playback is tunneled, or no usable surface or bitmap exists.
     */
    public final void detectLetterbox(MethodResult result) {
        int width = videoWidth;
        int height = videoHeight;
        if (width > 0 && height > 0) {
            View view = videoView;
            if (view instanceof SurfaceView) {
                // Tunneled playback answers null without trying a copy.
                if (isTunneling) {
                    result.success(null);
                    return;
                }
                SurfaceView surfaceView = (SurfaceView) view;
                Surface surface = surfaceView.getHolder().getSurface();
                if (surface != null && surface.isValid() && surfaceView.getWidth() > 0 && surfaceView.getHeight() > 0) {
                    // The copy is capped at 1280 pixels on its longer side to bound the work.
                    Size size = scaleSizeToLimit(surfaceView.getWidth(), surfaceView.getHeight());
                    Bitmap bitmap = Bitmap.createBitmap(size.getWidth(), size.getHeight(), Bitmap.Config.ARGB_8888);
                    try {
                        // The reply is sent later by FrameCopyCallback on mainHandler, so this
                        // path returns without answering.
                        PixelCopy.request(surfaceView, bitmap, new FrameCopyCallback(this, bitmap, result, width, height), mainHandler);
                        return;
                    } catch (Throwable e) {
                        // If the request throws, the bitmap is freed and null is answered.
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
                    Bitmap bitmap = textureView.getBitmap(size.getWidth(), size.getHeight());
                    if (bitmap == null) {
                        result.success(null);
                        return;
                    }
                    CropRect crop = cropBitmapToContent(bitmap, width, height);
                    result.success(crop != null ? crop.toMap(width, height) : null);
                    // The bitmap is freed only after the crop has been computed.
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
     * Stops and empties the player but keeps it for the next source. extraParams is dropped so
     * nothing replays, tunneling is turned off and the pending track choices are forgotten.
     */
    public final void stopPlayback() {
        secondarySubtitleTrackId = null;
        secondarySubtitleUrl = null;
        secondarySubtitleCodec = null;
        trackSelector.applyOverride(null);
        secondarySubtitleOverlay.clear();
        resetSubtitleOverlay();
        extraParams = null;
        lastPositionMs = 0L;
        player.stop();
        player.clearMediaItems();

        TrackParamsSelector selector = trackSelector.parametersHolder;
        TrackParams parameters = selector.getTrackParams();
        TrackParamsBuilder builder = new TrackParamsBuilder(parameters);
        // Tunneling is switched off in the selector's current parameters.
        builder.tunnelingEnabled = false;
        selector.applyTrackParams(new TrackParams(builder));
        resetTrackSelection();

        Handler handler = mainHandler;
        PlayerTask updater = displayModeRestoreTask;
        // Removing first keeps a single pending display-mode restore, restarted 2 s from now.
        handler.removeCallbacks(updater);
        // The window's display mode is given back 2 s later, unless another source cancels the
        // task first.
        handler.postDelayed(updater, 2000L);
        blackOverlayTop.setVisibility(View.VISIBLE);
        sendState();
    }

    public final boolean wasPlayedRecently() {
        // 0 means no switch was stamped; otherwise "recent" means within the last 10 s.
        return lastPlayedAtMs != 0L && SystemClock.elapsedRealtime() - lastPlayedAtMs < 10000L;
    }

    /**
     * Keeps periodic state updates running only for a view that is not audio-only, while it is not
     * suspended, playWhenReady holds and the state is 2 or 3. Otherwise it cancels the pending task.
     */
    public final void refreshStateUpdates() {
        if (audioOnly) {
            return;
        }
        if (!isSuspended) {
            boolean playWhenReady = player.getPlayWhenReady();
            int state = player.getPlaybackState();
            // States 2 and 3 are Player.STATE_BUFFERING and Player.STATE_READY.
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
        // Only the active view reports state.
        if (PlayerEventChannel.activeView == this) {
            Map state = buildStateMap();
            Map event;
            if (state.isEmpty()) {
                event = Collections.singletonMap("event", "state");
            } else {
                // The state map is copied so the event key can be added without changing
                // buildStateMap's result.
                AbstractMap copy = new LinkedHashMap<>(state);
                copy.put("event", "state");
                event = copy;
            }
            PlayerEventChannel.sendEvent(event);
        }
    }

    public final int getTrackCount(int trackType) {
        // Closed captions are not counted.
        return getSelectableTracks(trackType).size();
    }

    public final void sendSubtitleSelection(int trackId, String how, boolean selected) {
        PlayerEventChannel.sendEvent(MapsKt.mapOf(
                new Pair("event", "subtitleSelection"),
                new Pair("trackId", trackId),
                new Pair("how", how),
                new Pair("selected", selected),
                new Pair("externalCount", externalSubtitleTracks.size()),
                new Pair("textTrackCount", getSelectableTracks(C.TRACK_TYPE_TEXT).size())
        ));
    }

    /**
     * Undoes the registrations made by the constructor and buildPlayer, and cancels a pending
     * display restore.
     */
    public final void unregisterListeners() {
        if (PlayerRuntime.mainCallback == errorHandler) {
            PlayerRuntime.mainCallback = null;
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
        mainHandler.removeCallbacks(displayModeRestoreTask);
    }

    public final void sendSyncDelays() {
        PlayerEventChannel.sendEvent(MapsKt.mapOf(
                new Pair("event", "syncDelays"),
                new Pair("audioDelayMs", audioDelayMs),
                new Pair("subtitleDelayMs", subtitleDelayMs)
        ));
    }

    public final void setAudioDelay(Object obj) {
        // The number, or the map's delayMs, is clamped: 3000 becomes 2000. An unchanged value
        // sends nothing.
        long delayMs = RangesKt.coerceIn(parseDelayMs(obj), -2000L, 2000L);
        if (audioDelayMs == delayMs) {
            return;
        }
        audioDelayMs = delayMs;
        // The processor gets the value clamped again to ±5000, which changes nothing after the
        // ±2000 clamp.
        audioDelayProcessor.delayMs = (int) RangesKt.coerceIn(delayMs, -5000L, 5000L);

        // Seek to the current position so the new delay takes effect right away
        int state = player.getPlaybackState();
        // The seek is skipped when getCurrentMediaItem() is null or the state is 1 or 4. A negative position seeks
        // to 0.
        if (player.getCurrentMediaItem() != null && state != 1 && state != 4) {
            long pos = player.getCurrentPosition();
            player.seekTo(pos < 0L ? 0L : pos);
        }

        // Both the syncDelays event and the state are sent.
        sendSyncDelays();
        sendState();
    }

    public final void sendTracksChanged() {
        Pair event = new Pair("event", "tracksChanged");
        Pair videoCount = new Pair("videoTrackCount", getTrackCount(C.TRACK_TYPE_VIDEO));
        Pair audioCount = new Pair("audioTrackCount", getTrackCount(C.TRACK_TYPE_AUDIO));
        Pair textCount = new Pair("textTrackCount", getTrackCount(C.TRACK_TYPE_TEXT));

        // Closed-caption tracks get their own list, numbered from 1.
        ArrayList captionTracks = getCaptionTracks();
        ArrayList captionList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(captionTracks, 10));
        int size = captionTracks.size();
        for (int i = 0; i < size; i++) {
            TrackRef track = (TrackRef) captionTracks.get(i);
            int id = i + 1;
            Format format = track.group.formats[track.index];
            int channel = format.accessibilityChannel;
            // CEA-708 tracks are "Service n" and CEA-608 tracks are "CCn", where n is the
            // accessibility channel or else the 1-based position: a 608 track on channel 1 gives
            // "CC1", and a 708 track without a channel at position 2 gives "Service 2".
            String label = Intrinsics.areEqual(format.sampleMimeType, "application/cea-708")
                    ? channel != -1 ? "Service " + channel : "Service " + id
                    : channel != -1 ? "CC" + channel : "CC" + id;
            String language = format.language != null ? format.language : "";
            captionList.add(MapsKt.mapOf(new Pair("id", id), new Pair("label", label), new Pair("language", language)));
        }

        PlayerEventChannel.sendEvent(MapsKt.mapOf(
                event,
                videoCount,
                audioCount,
                textCount,
                new Pair("closedCaptionTracks", captionList),
                new Pair("subtitleRendererMode", activeSubtitleRendererMode.value),
                new Pair("subtitleRendererModeRequested", requestedSubtitleRendererMode.value)
        ));

        // Map each audio track group to the name of the renderer it was assigned to
        RendererTrackMapping mappedTrackInfo = trackSelector.parametersHolder.mappedTrackInfo;
        Map rendererByGroup;
        if (mappedTrackInfo == null) {
            rendererByGroup = MapsKt.emptyMap();
        } else {
            rendererByGroup = new LinkedHashMap<>();
            int rendererCount = mappedTrackInfo.rendererCount;
            for (int i = 0; i < rendererCount; i++) {
                // Only renderers whose type rendererTypes[i] is 1 are mapped.
                if (mappedTrackInfo.rendererTypes[i] == 1) {
                    String rendererName;
                    try {
                        VideoPlayer currentPlayer = player;
                        currentPlayer.verifyApplicationThread();
                        rendererName = currentPlayer.renderers[i].getName();
                    } catch (Throwable e) {
                        rendererName = "renderer " + i;
                    }
                    TrackGroupList groups = mappedTrackInfo.rendererTrackGroups[i];
                    int groupCount = groups.length;
                    for (int j = 0; j < groupCount; j++) {
                        rendererByGroup.put(groups.get(j), rendererName);
                    }
                }
            }
        }

        ArrayList audioTracks = new ArrayList<>();
        ArrayList audioGroups = getSortedTrackGroups(1);
        int groupsSize = audioGroups.size();
        // Positions count audio tracks from 1 across all groups.
        int position = 1;
        for (int g = 0; g < groupsSize; g++) {
            TrackGroupInfo group = (TrackGroupInfo) audioGroups.get(g);
            // Groups no audio renderer claimed are marked "unmapped".
            String renderer = (String) rendererByGroup.get(group.group);
            if (renderer == null) {
                renderer = "unmapped";
            }
            int length = group.length;
            for (int i = 0; i < length; i++) {
                Format format = group.getFormat(i);
                String codec = format.sampleMimeType != null ? format.sampleMimeType : "";
                String language = format.language != null ? format.language : "";
                audioTracks.add(MapsKt.mapOf(
                        new Pair("position", position),
                        new Pair("groupId", group.group.id),
                        new Pair("codec", codec),
                        new Pair("channels", format.channelCount),
                        new Pair("language", language),
                        new Pair("renderer", renderer),
                        new Pair("selected", group.selected[i]),
                        new Pair("supported", group.getTrackSupport(i))
                ));
                position++;
            }
        }

        // Sent only for a non-empty list that differs from the last one sent.
        if (!audioTracks.isEmpty() && !audioTracks.equals(lastAudioTrackMapping)) {
            lastAudioTrackMapping = audioTracks;
            // True when the mapped audio groups went to more than one differently named renderer.
            boolean split = CollectionsKt.toSet(rendererByGroup.values()).size() > 1;
            PlayerEventChannel.sendEvent(MapsKt.mapOf(
                    new Pair("event", "audioTrackMapping"),
                    new Pair("splitAcrossRenderers", split),
                    new Pair("tracks", audioTracks)
            ));
        }
    }

    /**
     * Only keys present with the expected type change anything, and an unchanged value is ignored.
     * Changes to ffmpeg and passthrough only set forcePlayerRebuild; they are not applied here.
     */
    public final void setPlayerOptions(Object options) {
        Map map = options instanceof Map ? (Map) options : null;
        if (map != null) {
            Object preferFfmpegValue = map.get("preferFfmpeg");
            Boolean preferFfmpegOption = preferFfmpegValue instanceof Boolean ? (Boolean) preferFfmpegValue : null;
            // Boolean options are compared with the stored value; an equal value changes nothing.
            if (preferFfmpegOption != null && !Boolean.valueOf(preferFfmpeg).equals(preferFfmpegOption)) {
                preferFfmpeg = preferFfmpegOption;
                forcePlayerRebuild = true;
            }

            // The passthrough values are read from PlayerEventChannel statics, not from the map. The
            // map key only triggers the copy, so those statics must be set before this call.
            String passthroughMode = PlayerEventChannel.passthroughMode;
            if (map.containsKey("passthroughMode") && !Intrinsics.areEqual(audioOutputMode, passthroughMode)) {
                audioOutputMode = passthroughMode;
                forcePlayerRebuild = true;
            }
            Set codecs = PlayerEventChannel.passthroughCodecs;
            if (map.containsKey("passthroughCodecs") && !Intrinsics.areEqual(passthroughCodecs, codecs)) {
                passthroughCodecs = codecs;
                forcePlayerRebuild = true;
            }
            String passthroughOutput = PlayerEventChannel.passthroughOutput;
            if (map.containsKey("passthroughOutput") && !Intrinsics.areEqual(audioOutputFormat, passthroughOutput)) {
                audioOutputFormat = passthroughOutput;
                forcePlayerRebuild = true;
            }

            Object downmixValue = map.get("downmixToStereo");
            Boolean downmix = downmixValue instanceof Boolean ? (Boolean) downmixValue : null;
            if (downmix != null && !Boolean.valueOf(downmixToStereo).equals(downmix)) {
                downmixToStereo = downmix;
                // The downmix is applied at once, and muting still forces it.
                setStereoDownmix(downmixToStereo || isMuted);
            }

            Object doviValue = map.get("doviCompatMode");
            String doviMode = doviValue instanceof String ? (String) doviValue : null;
            if (doviMode != null) {
                // Any string is parsed, even one that equals the current mode.
                doviCompatMode = DoviCompatModeParser.parse(doviMode);
            }

            Object tunnelingValue = map.get("tunnelingDisabled");
            Boolean tunneling = tunnelingValue instanceof Boolean ? (Boolean) tunnelingValue : null;
            if (tunneling != null && !Boolean.valueOf(tunnelingDisabled).equals(tunneling)) {
                tunnelingDisabled = tunneling;
                // Also updates the global PlayerEventChannel flag, and the player is reloaded for the
                // change to apply.
                PlayerEventChannel.tunnelingDisabled = tunneling;
                reloadPlayer();
            }

            Object effectsValue = map.get("allowExternalAudioEffects");
            Boolean effects = effectsValue instanceof Boolean ? (Boolean) effectsValue : null;
            if (effects != null && !Boolean.valueOf(audioEffectsEnabled).equals(effects)) {
                audioEffectsEnabled = effects;
                // Opens or closes the effect control session to match.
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
                    String trimmed = StringsKt.trim(text).toString();
                    if (trimmed != null) {
                        // Locale.ROOT keeps lowercasing independent of the device locale. If
                        // StringsKt.isBlank holds for the lowercased text, "disabled" is used instead.
                        String lower = trimmed.toLowerCase(Locale.ROOT);
                        behavior = StringsKt.isBlank(lower) ? "disabled" : lower;
                    }
                }
            }

            // The behaviour changes only when it differs from the stored text.
            if (behavior != null && !Intrinsics.areEqual(frameRateSwitchingBehavior, behavior)) {
                frameRateSwitchingBehavior = behavior;
                Float frameRate = displayRefreshOverride;
                if (isScaleOnDeviceOrTv()) {
                    if (frameRate != null) {
                        // In a scale mode the last rate is applied again.
                        applyDisplayFrameRate(frameRate);
                    }
                } else {
                    // Otherwise the window's mode is given back and the detected rate is reported
                    // with no applied values.
                    resetDisplayRate();
                    if (frameRate != null) {
                        reportFrameRate(this, frameRate, null, null, false, null, null, null, 112);
                    }
                }
            }
        }
    }

    public final void sendVolumeBoost() {
        PlayerEventChannel.sendEvent(MapsKt.mapOf(
                new Pair("event", "volumeBoost"),
                new Pair("level", volumeBoostLevel)
        ));
    }

    /**
     * {"clear": true} removes the crop; otherwise w, h, x and y must all be numbers or the call is
     * ignored. An equal rectangle does not lay the video out again.
     */
    public final void setLetterboxCrop(Object obj) {
        Map map = obj instanceof Map ? (Map) obj : null;
        if (map != null) {
            if (Intrinsics.areEqual(map.get("clear"), Boolean.TRUE)) {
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
                        int height = heightNumber.intValue();
                        Object xValue = map.get("x");
                        Number xNumber = xValue instanceof Number ? (Number) xValue : null;
                        if (xNumber != null) {
                            int x = xNumber.intValue();
                            Object yValue = map.get("y");
                            Number yNumber = yValue instanceof Number ? (Number) yValue : null;
                            if (yNumber != null) {
                                int y = yNumber.intValue();
                                // The CropRect constructor takes width, height, left, top.
                                CropRect rect = new CropRect(width, height, x, y);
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

    /**
     * Gathers ten live and position facts and logs them on one line at warning level under a fixed
     * tag; resumeLiveEdge merges them into its event.
     */
    public final Map collectPlaybackDiagnostics() {
        TimelineWindow window = getCurrentWindow();
        String url = mediaUrl;
        // A null mediaUrl is passed as an empty string. A null result is reported as "unknown".
        String mimeType = resolveMimeType(url == null ? "" : url, containerFormat, mediaType);
        Boolean live = isLive;
        Pair liveEntry = new Pair("isLive", live);
        // Without a current window, both window flags are false.
        Boolean windowLive = window != null ? window.isLive() : false;
        Pair windowLiveEntry = new Pair("windowIsLive", windowLive);
        Boolean windowDynamic = window != null ? window.isDynamic : false;
        Pair windowDynamicEntry = new Pair("windowIsDynamic", windowDynamic);
        String mimeTypeValue = mimeType == null ? "unknown" : mimeType;
        Pair[] entries = new Pair[10];
        entries[0] = liveEntry;
        entries[1] = windowLiveEntry;
        entries[2] = windowDynamicEntry;
        entries[3] = new Pair("sourceMimeType", mimeTypeValue);
        Long duration = player.getDuration();
        entries[4] = new Pair("durationMs", duration);
        Long position = player.getCurrentPosition();
        entries[5] = new Pair("positionMs", position);
        Long bufferedPosition = player.getBufferedPosition();
        entries[6] = new Pair("bufferedPositionMs", bufferedPosition);
        Long liveOffset = player.getCurrentLiveOffset();
        entries[7] = new Pair("liveOffsetMs", liveOffset);
        Boolean loading = player.isLoading();
        entries[8] = new Pair("isLoading", loading);
        Boolean playWhenReady = player.getPlayWhenReady();
        entries[9] = new Pair("playWhenReady", playWhenReady);
        Map map = MapsKt.mapOf(entries);
        Log.w("LandetecLive", CollectionsKt.joinToString(map.entrySet(), " ", "", "", -1, "...", new EntryFormatter(7)));
        return map;
    }

    /**
     * A number 1 means one and 2 means all; a map's mode text, trimmed and lower-cased, accepts
     * "one", "repeatone", "all" and "repeatall". Anything else means off, so {"mode": " RepeatOne
     * "} gives 1.
     */
    public final void setRepeatMode(Object args) {
        String modeName = "all";
        int repeatMode = 0;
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
            String normalized = StringsKt.trim(text).toString().toLowerCase(Locale.ROOT);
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
        VideoPlayer current = player;
        current.verifyApplicationThread();
        // Nothing is sent when the mode is unchanged, so repeated calls with the same value
        // produce no event and no sendState.
        if (current.repeatMode == repeatMode) {
            return;
        }
        player.setRepeatMode(repeatMode);
        Handler handler = PlayerEventChannel.mainHandler;
        Pair event = new Pair("event", "repeatModeChanged");
        VideoPlayer updated = player;
        updated.verifyApplicationThread();
        int newMode = updated.repeatMode;
        // The event's name comes from the player's mode after the set.
        if (newMode != 1) {
            if (newMode != 2) {
                modeName = "off";
            }
        } else {
            modeName = "one";
        }
        PlayerEventChannel.sendEvent(MapsKt.mapOf(event, new Pair("repeatMode", modeName)));
        sendState();
    }

    /**
     * Only a suspended view resumes: it gets a new player, its track settings and renderer mode,
     * then replays its last options paused at the saved position.
     */
    public final void resumeFromBackground() {
        if (!isSuspended) {
            return;
        }
        isSuspended = false;
        wasSuspended = false;
        resumeRequested = false;
        blackOverlayTop.setVisibility(View.VISIBLE);
        // The surface is shown and made opaque before the new player attaches to it.
        prepareVideoSurface();
        player = buildPlayer();
        hasLoadedMedia = false;
        updateTrackSelectionParameters();
        applySubtitleRendererMode();
        // Replays extraParams; after a stop there is nothing to replay.
        restoreSource();
    }

    /**
     * Takes a Boolean or a map's "enabled"; anything else, null included, means disabled.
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
        // Applied to the player and to the track selection, then reported.
        skipSilenceEnabled = enabled;
        player.setSkipSilenceEnabled(enabled);
        updateTrackSelectionParameters();
        sendState();
    }

    /**
     * Registers secondarySubtitleUrl as a side-loaded track only when no embedded id is set and
     * the Uri is not listed yet. Returns true only when it added a track.
     */
    public final boolean addPendingExternalSubtitle() {
        if (secondarySubtitleTrackId == null) {
            String url = secondarySubtitleUrl;
            if (url != null) {
                ArrayList configs = this.externalSubtitleTracks;
                int size = configs.size();
                for (int i = 0; i < size; i++) {
                    // already registered
                    if (Intrinsics.areEqual(((SubtitleConfig) configs.get(i)).uri, toUri(url))) {
                        return false;
                    }
                }
                String format = secondarySubtitleCodec;
                SubtitleConfigBuilder builder = new SubtitleConfigBuilder(toUri(url));
                // Flag 0, unlike the 1 that addSubtitleSource and the primary registration use.
                builder.selectionFlags = 0;
                // The id follows the list position, as for every side-loaded track.
                builder.id = String.valueOf(configs.size() + 10000);
                String mimeType = resolveSubtitleMimeType(format);
                if (mimeType != null) {
                    builder.mimeType = MimeTypeUtil.normalizeMimeType(mimeType);
                }
                configs.add(new SubtitleConfig(builder));
                return true;
            }
        }
        return false;
    }

    public final void setSubtitleDelay(Object args) {
        // For example {"delayMs": -7000} is clamped to -5000; an unchanged value does nothing.
        long delayMs = parseDelayMs(args);
        long clamped = RangesKt.coerceIn(delayMs, -5000L, 5000L);
        if (subtitleDelayMs == clamped) {
            return;
        }
        subtitleDelayMs = clamped;
        Pair[] preferences = new Pair[1];
        Long value = clamped;
        preferences[0] = new Pair("subtitleDelayMs", value);
        // Stored so a replayed source keeps the delay.
        updateExtraParams(preferences);
        // The ASS session gets the new offset, the overlay redraws, and the session is seeked to
        // the current position.
        refreshSubtitleTiming();
        refreshSecondarySubtitles();
        refreshSubtitleOffset();
        sendState();
    }

    /**
     * Finds the side-loaded track for a URL by its list position. The third entry is id "10002",
     * matching a format id of "10002" or one ending in ":10002". Returns null while the URL is not
     * listed or the player does not show the track yet.
     */
    public final TrackRef findExternalSubtitleTrack(String url) {
        Uri uri = toUri(url);
        ArrayList configs = this.externalSubtitleTracks;
        int size = configs.size();
        int index = -1;
        for (int i = 0; i < size; i++) {
            if (Intrinsics.areEqual(((SubtitleConfig) configs.get(i)).uri, uri)) {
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
                if (group.type == C.TRACK_TYPE_TEXT) {
                    int length = info.length;
                    for (int j = 0; j < length; j++) {
                        String formatId = info.getFormat(j).id;
                        // Either the bare id or a prefixed id ending in ":" plus the id is
                        // accepted.
                        if (formatId != null && (formatId.equals(trackId) || StringsKt.endsWith(formatId, ":".concat(trackId), false))) {
                            return new TrackRef(group, j, info.getTrackSupport(j));
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Unknown or missing keys select NATIVE; an unchanged request does nothing.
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
        if (requestedSubtitleRendererMode == selected) {
            return;
        }
        requestedSubtitleRendererMode = selected;
        applySubtitleRendererMode();
    }

    public final Activity findActivity() {
        // Walks the ContextWrapper chain; a context without an Activity in it gives null, and
        // callers then skip window work.
        for (Context current = this.context; current instanceof ContextWrapper; current = ((ContextWrapper) current).getBaseContext()) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
        }
        return null;
    }

    /**
     * Takes a number or a map's level; anything else gives 0. The level is clamped to 0..10, and
     * an unchanged level sends nothing.
     */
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
        int clamped = RangesKt.coerceIn(level, 0, 10);
        if (volumeBoostLevel == clamped) {
            return;
        }
        volumeBoostLevel = clamped;
        // Level 3 asks the controller for 600.
        gainController.setBoostLevel(clamped * 200);
        updateAudioEffects();
        sendState();
    }

    /**
     * The isSuspended guard makes this idempotent. A "stop" with isReleased followed by
     * "appPaused" tears the player down once, not twice.
     */
    public final void suspendToBackground() {
        if (!isSuspended) {
            // The position is saved for the replay done by resumeFromBackground or
            // restartAtStartPosition.
            lastPositionMs = player.getCurrentPosition();
            isSuspended = true;
            wasSuspended = true;
            stopProgressUpdates();
            PlayerTask progressTask = pendingProgressTask;
            Handler handler = this.mainHandler;
            if (progressTask != null) {
                handler.removeCallbacks(progressTask);
            }
            pendingProgressTask = null;
            cancelBufferingCheck();
            PlayerTask task = stateUpdateTask;
            if (task != null) {
                handler.removeCallbacks(task);
            }
            stateUpdateTask = null;
            cancelLetterboxDetection();
            errorCount = 0;
            // Recovery counters start afresh for the replay.
            resetErrorState();
            displayRefreshOverride = null;
            // The window gets its own display mode back while the view is in the background.
            restoreDisplayMode();
            // Listeners are removed first so the dying player reports nothing.
            player.removeListener(playerListener);
            VideoPlayer current = player;
            current.verifyApplicationThread();
            PlaybackAnalytics analytics = current.analyticsCollector;
            AnalyticsAudioListener listener = this.analyticsListener;
            analytics.listeners.remove(listener);
            AudioGainController booster = this.gainController;
            // A kind-2 gain task runs on the controller's executor.
            AudioGainController.EXECUTOR.execute(new GainApplyTask(booster, 2));
            // The surface is cleared before stop, clearMediaItems and release. The player is also
            // dropped from MediaSessionHolder before it is released.
            player.clearVideoSurface();
            MediaSessionHolder.INSTANCE.unregister(player);
            player.stop();
            player.clearMediaItems();
            // From here until a resume, the player field holds a released player.
            player.release();
            // Hidden so nothing is drawn while the view waits in the background;
            // prepareVideoSurface shows it again.
            videoView.setVisibility(View.GONE);
            View view = videoView;
            if (view instanceof SurfaceView) {
                ((SurfaceView) view).getHolder().setFormat(PixelFormat.TRANSPARENT);
            }
        }
    }

    /**
     * Unknown or missing keys select FIT; an unchanged mode does nothing.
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
     * True when the primary subtitle's stored codec resolves to text/x-ssa, or when any selected
     * text track is SSA.
     */
    public final boolean hasAssSubtitles() {
        if (!Intrinsics.areEqual(resolveSubtitleMimeType(primarySubtitleUrl), "text/x-ssa")) {
            ReadOnlyListIterator iterator = player.getCurrentTracks().groups.listIterator(0);
            while (iterator.hasNext()) {
                TrackGroupInfo info = (TrackGroupInfo) iterator.next();
                if (info.group.type != C.TRACK_TYPE_TEXT) {
                    continue;
                }
                int length = info.length;
                for (int i = 0; i < length; i++) {
                    // The MIME comparison ignores case.
                    if (info.selected[i] && "text/x-ssa".equalsIgnoreCase(info.getFormat(i).sampleMimeType)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Returns the player's groups of one type. With two or more groups, it sorts them by their ids
     * read as colon-separated numbers, in the order TrackIdComparator gives.
     */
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
        if (list.size() >= 2) {
            ArrayList idLists = new ArrayList<>(list.size());
            int count = list.size();
            for (int i = 0; i < count; i++) {
                String groupId = ((TrackGroupInfo) list.get(i)).group.id;
                ArrayList idParts = null;
                if (groupId.length() != 0) {
                    // An id such as "1:2" becomes [1, 2].
                    Iterable parts = StringsKt.split(groupId, new char[]{':'}, false, 0);
                    ArrayList numbers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
                    boolean numeric = true;
                    for (String part : (Iterable<String>) parts) {
                        Integer number = StringsKt.toIntOrNull(part);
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
                    // A single empty or non-numeric id makes the whole list keep the player's
                    // order.
                    return list;
                }
                idLists.add(idParts);
            }
            IntRange indices = CollectionsKt.getIndices(list);
            TrackIdComparator comparator = new TrackIdComparator(this, idLists);
            Iterable order = CollectionsKt.sortedWith(indices, new ComparatorAdapter(comparator, 1));
            ArrayList sorted = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(order, 10));
            for (Number index : (Iterable<Number>) order) {
                sorted.add((TrackGroupInfo) list.get(index.intValue()));
            }
            return sorted;
        }
        return list;
    }

    /**
     * Every handled method answers once; detectLetterbox answers from its own path. An unknown
     * name answers notImplemented, and any exception answers the MEDIA3_VIEW_ERROR code with the
     * message.
     */
    public final void onMethodCall(MethodCall call, MethodResult result) {
        Object arguments = call.arguments;
        try {
            String method = call.method;
            if (method != null) {
                switch (method) {
                    case "disableSubtitleTrack": {
                        Pair[] preferences = new Pair[3];
                        Boolean disabled = Boolean.TRUE;
                        preferences[0] = new Pair("forceSubtitlesDisabledOnStart", disabled);
                        preferences[1] = new Pair("primarySubtitleSelection", null);
                        preferences[2] = new Pair("closedCaptionTrackId", null);
                        // Saved in extraParams so a replayed source starts with subtitles off.
                        updateExtraParams(preferences);
                        PlayerTrackSelector selector = this.trackSelector;
                        if (selector == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("trackSelector");
                            throw null;
                        }
                        TrackParams params = selector.getParameters();
                        TrackParamsBuilder builder = new TrackParamsBuilder(params);
                        // Overrides for the text type are cleared before the type is disabled, so no
                        // earlier subtitle override remains.
                        builder.clearOverridesOfType(C.TRACK_TYPE_TEXT);
                        builder.setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true);
                        TrackParams updated = new TrackParams(builder);
                        selector.parametersHolder.setTrackParams(updated);
                        primarySubtitleUrl = null;
                        primarySubtitleExternal = false;
                        primarySubtitleForced = false;
                        primarySubtitleLabel = null;
                        subtitlesEnabled = false;
                        SecondarySubtitleOverlay overlay = secondarySubtitleOverlay;
                        if (overlay == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("secondarySubtitleOverlay");
                            throw null;
                        }
                        // The secondary line is switched off as well.
                        overlay.setEnabled(false);
                        primarySubtitleIndex = null;
                        primarySubtitleCodec = null;
                        primarySubtitleIsExternal = null;
                        primarySubtitleIsBitmap = null;
                        externalSubtitleUrl = null;
                        closedCaptionTrackId = null;
                        // Reapplies the view's selection parameters, which now keep text disabled.
                        updateTrackSelectionParameters();
                        SubtitleSession overlayView = primarySubtitleView;
                        if (overlayView != null) {
                            overlayView.setPrimaryVisible(false);
                        }
                        applySubtitleRendererMode();
                        sendTracksChanged();
                        sendState();
                        result.success(null);
                        return;
                    }
                    case "appResumed":
                        // Audio items are not suspended or resumed with the app.
                        if (!Intrinsics.areEqual(mediaType, "audio")) {
                            resumeFromBackground();
                        }
                        result.success(null);
                        return;
                    case "setSubtitleDelay":
                        setSubtitleDelay(arguments);
                        result.success(null);
                        return;
                    case "setSubtitleTrack":
                        // Arguments that are not a map pass null, which selects index 0 and so
                        // selects nothing.
                        setSubtitleTrackFromMap(arguments instanceof Map ? (Map) arguments : null);
                        result.success(null);
                        return;
                    case "setSkipSilence":
                        setSkipSilence(arguments);
                        result.success(null);
                        return;
                    case "addExternalSubtitle":
                        addExternalSubtitleFromMap(arguments instanceof Map ? (Map) arguments : null);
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
                        resumeLiveEdge();
                        sendState();
                        result.success(null);
                        return;
                    case "setLetterboxCrop":
                        setLetterboxCrop(arguments);
                        result.success(null);
                        return;
                    case "setClosedCaptionTrack":
                        setClosedCaptionTrackFromMap(arguments instanceof Map ? (Map) arguments : null);
                        result.success(null);
                        return;
                    case "setSubtitleRendererMode":
                        setSubtitleRendererMode(arguments);
                        result.success(null);
                        return;
                    case "play":
                        player.setPlayWhenReady(true);
                        player.setPlayWhenReady(true);
                        sendState();
                        result.success(null);
                        return;
                    // A number, a map's positionMs, or 0 for anything else.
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
                                positionMs = 0L;
                            }
                        } else {
                            positionMs = 0L;
                        }
                        player.seekTo(positionMs);
                        sendState();
                        result.success(null);
                        return;
                    }
                    case "stop":
                        stopPlayback();
                        // Plain stop keeps the player. Only with isReleased and non-audio media
                        // is it also suspended and this view unregistered from PlayerEventChannel.
                        if (isReleased && !Intrinsics.areEqual(mediaType, "audio")) {
                            suspendToBackground();
                            PlayerEventChannel.unregister(this);
                        }
                        result.success(null);
                        return;
                    case "pause":
                        player.setPlayWhenReady(false);
                        sendState();
                        result.success(null);
                        return;
                    case "setDecoderPreferences":
                        setPlayerOptions(arguments);
                        result.success(null);
                        return;
                    case "setSource":
                        applyMediaOptions(arguments);
                        result.success(null);
                        return;
                    // A 0..100 scale turned into 0..1: 50 gives 0.5, 150 gives 1.0, and a missing
                    // value gives full volume.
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
                        player.setVolume(RangesKt.coerceIn(volume / 100.0F, 0.0F, 1.0F));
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
                        // unregistering happen only with isReleased and non-audio media.
                        if (isReleased && !Intrinsics.areEqual(mediaType, "audio")) {
                            suspendToBackground();
                            PlayerEventChannel.unregister(this);
                        }
                        result.success(null);
                        return;
                    case "appPaused":
                        if (!Intrinsics.areEqual(mediaType, "audio")) {
                            suspendToBackground();
                        }
                        result.success(null);
                        return;
                    // A missing or non-number speed gives 1.0.
                    case "setSpeed": {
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
                        sendState();
                        result.success(null);
                        return;
                    }
                    case "disableTunnelingForSession":
                        // Only the first call in a view reapplies settings.
                        if (!tunnelingDisabled) {
                            tunnelingDisabled = true;
                            Handler handler = PlayerEventChannel.mainHandler;
                            // The PlayerEventChannel flag is static, so disabling tunneling outlasts
                            // this view. Only the first call in this view reapplies settings.
                            PlayerEventChannel.tunnelingDisabled = true;
                            updateTrackSelectionParameters();
                        }
                        result.success(null);
                        return;
                    case "detectLetterbox":
                        detectLetterbox(result);
                        return;
                    case "setRepeatMode":
                        setRepeatMode(arguments);
                        result.success(null);
                        return;
                    case "setSecondarySubtitleDelay":
                        setSecondarySubtitleDelay(parseDelayMs(arguments));
                        result.success(null);
                        return;
                    case "setSecondarySubtitle":
                        setSecondarySubtitle(arguments instanceof Map ? (Map) arguments : null, false);
                        result.success(null);
                        return;
                    case "getState":
                        // Answers with the state map without the event key.
                        result.success(buildStateMap());
                        return;
                    case "setAudioDelay":
                        setAudioDelay(arguments);
                        result.success(null);
                        return;
                    // The index is kept as pending when selection fails and cleared when it
                    // succeeds.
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
                        int index = 0;
                        if (number != null) {
                            index = number.intValue();
                        }
                        audioTrackIndex = index;
                        if (selectTrackByIndex(C.TRACK_TYPE_AUDIO, index)) {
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

    /**
     * Runs the same actions as onMethodCall without a reply: the switch is on String.hashCode and
     * each case checks the name again with equals. Unknown names and any exception are ignored,
     * and a null method name throws before the try.
     */
    public final void onMethodCallByName(Object args, String method) {
        method.getClass();
        try {
            int hash = method.hashCode();
            float speed;

            switch (hash) {
                case -2133816821:
                    if (!method.equals("disableSubtitleTrack")) return;
                    // The same steps as the disableSubtitleTrack case of onMethodCall.
                    updateExtraParams(new Pair("forceSubtitlesDisabledOnStart", Boolean.TRUE), new Pair("primarySubtitleSelection", null), new Pair("closedCaptionTrackId", null));
                    PlayerTrackSelector selector = trackSelector;
                    TrackParams p1 = selector.getParameters();
                    TrackParamsBuilder b1 = new TrackParamsBuilder(p1);
                    b1.clearOverridesOfType(C.TRACK_TYPE_TEXT);
                    b1.setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true);
                    TrackParams p2 = new TrackParams(b1);
                    selector.parametersHolder.setTrackParams(p2);
                    primarySubtitleUrl = null;
                    primarySubtitleExternal = false;
                    primarySubtitleForced = false;
                    primarySubtitleLabel = null;
                    subtitlesEnabled = false;
                    secondarySubtitleOverlay.setEnabled(false);
                    primarySubtitleIndex = null;
                    primarySubtitleCodec = null;
                    primarySubtitleIsExternal = null;
                    primarySubtitleIsBitmap = null;
                    externalSubtitleUrl = null;
                    closedCaptionTrackId = null;
                    updateTrackSelectionParameters();
                    SubtitleSession sv = primarySubtitleView;
                    if (sv != null) {
                        sv.setPrimaryVisible(false);
                    }
                    applySubtitleRendererMode();
                    sendTracksChanged();
                    sendState();
                    break;
                case -1919389943:
                    if (method.equals("setSubtitleDelay")) {
                        setSubtitleDelay(args);
                    }
                    break;
                case -1904236847:
                    if (method.equals("setSubtitleTrack")) {
                        setSubtitleTrackFromMap(args instanceof Map ? (Map) args : null);
                    }
                    break;
                case -1875704736:
                    if (method.equals("setSkipSilence")) {
                        setSkipSilence(args);
                    }
                    break;
                case -1554091068:
                    if (method.equals("addExternalSubtitle")) {
                        addExternalSubtitleFromMap(args instanceof Map ? (Map) args : null);
                    }
                    break;
                case -1421586792:
                    if (method.equals("setZoomMode")) {
                        setZoomMode(args);
                    }
                    break;
                case -1352604877:
                    if (method.equals("configureSubtitleStyle")) {
                        configureSubtitleStyle(args instanceof Map ? (Map) args : null);
                    }
                    break;
                case -557314375:
                    if (method.equals("resumeLive")) {
                        resumeLiveEdge();
                        sendState();
                    }
                    break;
                case -418842925:
                    if (method.equals("setLetterboxCrop")) {
                        setLetterboxCrop(args);
                    }
                    break;
                case -216138093:
                    if (method.equals("setClosedCaptionTrack")) {
                        setClosedCaptionTrackFromMap(args instanceof Map ? (Map) args : null);
                    }
                    break;
                case -174981952:
                    if (method.equals("setSubtitleRendererMode")) {
                        setSubtitleRendererMode(args);
                    }
                    break;
                case 3443508:
                    if (method.equals("play")) {
                        player.setPlayWhenReady(true);
                        player.setPlayWhenReady(true);
                        sendState();
                    }
                    break;
                case 3526264:
                    if (method.equals("seek")) {
                        long pos = 0L;
                        if (args instanceof Number) {
                            pos = ((Number) args).longValue();
                        } else if (args instanceof Map) {
                            Object v1 = ((Map) args).get("positionMs");
                            Number n1 = (v1 instanceof Number) ? (Number) v1 : null;
                            pos = n1 != null ? n1.longValue() : 0L;
                        }
                        // A missing or non-number position seeks to 0.
                        player.seekTo(pos);
                        sendState();
                    }
                    break;
                case 3540994:
                    if (method.equals("stop")) {
                        stopPlayback();
                        if (isReleased && !Intrinsics.areEqual(mediaType, "audio")) {
                            suspendToBackground();
                            PlayerEventChannel.unregister(this);
                        }
                    }
                    break;
                case 106440182:
                    if (method.equals("pause")) {
                        player.setPlayWhenReady(false);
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
                        float vol = 100.0f;
                        if (args instanceof Number) {
                            vol = ((Number) args).floatValue();
                        } else if (args instanceof Map) {
                            Object v2 = ((Map) args).get("volume");
                            Number n2 = (v2 instanceof Number) ? (Number) v2 : null;
                            vol = n2 != null ? n2.floatValue() : 100.0f;
                        }
                        // Scaled and clamped like onMethodCall's setVolume.
                        player.setVolume(RangesKt.coerceIn(vol / 100.0f, 0.0f, 1.0f));
                    }
                    break;
                case 946252267:
                    if (method.equals("configureSecondarySubtitleStyle")) {
                        configureSecondarySubtitleStyle(args instanceof Map ? (Map) args : null);
                    }
                    break;
                case 981296871:
                    if (method.equals("setVolumeBoost")) {
                        setVolumeBoost(args);
                    }
                    break;
                case 1090594823:
                    if (method.equals("release")) {
                        releasePlayer();
                        if (isReleased && !Intrinsics.areEqual(mediaType, "audio")) {
                            suspendToBackground();
                            PlayerEventChannel.unregister(this);
                        }
                    }
                    break;
                case 1404354821:
                    if (method.equals("setSpeed")) {
                        speed = 1.0f;
                        if (args instanceof Number) {
                            speed = ((Number) args).floatValue();
                        } else if (args instanceof Map) {
                            Object v3 = ((Map) args).get("speed");
                            Number n3 = (v3 instanceof Number) ? (Number) v3 : null;
                            speed = n3 != null ? n3.floatValue() : 1.0f;
                        }
                        player.setPlaybackSpeed(new PlaybackSpeed(speed));
                        sendState();
                    }
                    break;
                case 1439485855:
                    // Only the first call has an effect. It also sets a static flag on
                    // PlayerEventChannel that is shared by every instance.
                    if (method.equals("disableTunnelingForSession") && !tunnelingDisabled) {
                        tunnelingDisabled = true;
                        PlayerEventChannel.tunnelingDisabled = true;
                        updateTrackSelectionParameters();
                    }
                    break;
                case 1635752928:
                    if (method.equals("setRepeatMode")) {
                        setRepeatMode(args);
                    }
                    break;
                case 1724783161:
                    if (method.equals("setSecondarySubtitleDelay")) {
                        setSecondarySubtitleDelay(parseDelayMs(args));
                    }
                    break;
                case 1729757546:
                    if (method.equals("setSecondarySubtitle")) {
                        setSecondarySubtitle(args instanceof Map ? (Map) args : null, false);
                    }
                    break;
                case 2000365903:
                    if (method.equals("setAudioDelay")) {
                        setAudioDelay(args);
                    }
                    break;
                case 2015518999:
                    // Unlike onMethodCall, no pending audio index is stored here, and a missing
                    // index selects nothing.
                    if (method.equals("setAudioTrack")) {
                        Number idxNum = null;
                        if (args instanceof Map) {
                            Object idx = ((Map) args).get("index");
                            idxNum = (idx instanceof Number) ? (Number) idx : null;
                        }
                        if (idxNum != null) {
                            selectTrackByIndex(C.TRACK_TYPE_AUDIO, idxNum.intValue());
                        }
                    }
                    break;
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Selects the closed-caption track at a 1-based id (0 when missing). The primary selection is
     * dropped both here and in extraParams, and subtitles are switched on only when the selection
     * succeeds.
     */
    public final void setClosedCaptionTrackFromMap(Map ccMap) {
        Object v = ccMap != null ? ccMap.get("id") : null;
        Number n = (v instanceof Number) ? (Number) v : null;
        int cid = n != null ? n.intValue() : 0;
        updateExtraParams(new Pair("forceSubtitlesDisabledOnStart", Boolean.FALSE), new Pair("primarySubtitleSelection", null), new Pair("closedCaptionTrackId", cid));
        primarySubtitleIndex = null;
        primarySubtitleCodec = null;
        primarySubtitleIsExternal = null;
        primarySubtitleIsBitmap = null;
        externalSubtitleUrl = null;
        closedCaptionTrackId = cid;
        if (selectSecondaryTrack(cid)) {
            resetSubtitleState();
        }
    }

    /**
     * Stores the primary selection as pending, saves a copy of the map in extraParams, and tries
     * it at once; onTimelineUpdated tries again while the track is missing.
     */
    public final void setSubtitleTrackFromMap(Map st) {
        Object idxObj = st != null ? st.get("index") : null;
        Number idxNum = (idxObj instanceof Number) ? (Number) idxObj : null;
        // A missing index gives 0, which applySecondarySubtitleSelection rejects as out of range.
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
        updateExtraParams(
            new Pair("forceSubtitlesDisabledOnStart", Boolean.FALSE),
            new Pair("primarySubtitleSelection", st != null ? MapsKt.toMap(st) : null),
            new Pair("closedCaptionTrackId", null));
        closedCaptionTrackId = null;
        primarySubtitleIndex = idx2;
        primarySubtitleCodec = trimCodec;
        primarySubtitleIsExternal = isExternalSubtitle;
        primarySubtitleIsBitmap = isBitmapSubtitle;
        externalSubtitleUrl = extUrl;
        applySecondarySubtitleSelection();
    }

    public final boolean isScaleOnDeviceOrTv() {
        String mode = frameRateSwitchingBehavior;
        // Exact match against the already normalised, lower-cased behaviour text.
        return Intrinsics.areEqual(mode, "scaleondevice") || Intrinsics.areEqual(mode, "scaleontv");
    }

    @Override
    public final void dispose() {
        SurfaceHolderRef holderRef = surfaceHolder;
        if (holderRef != null) {
            holderRef.release();
        }
        // From here sendState stays silent for this view.
        isReleased = true;
        if (viewId >= 0) {
            HashMap instances = PlayerEventChannel.players;
            // The entry is removed only while it still belongs to this view.
            if (instances.get(viewId) == this) {
                instances.remove(Integer.valueOf(viewId));
            }
        }
        unregisterListeners();
        // The overlay is marked released before it is released.
        secondarySubtitleOverlay.released = true;
        secondarySubtitleOverlay.release();
        // Audio-only players are only handed to player.stop here. The container views and the
        // registry entry are left in place for them.
        if (Intrinsics.areEqual(mediaType, "audio")) {
            player.stop();
            return;
        }
        // Video views release their player through the background path, then drop their children
        // and their channel registration.
        suspendToBackground();
        containerView.removeAllViews();
        PlayerEventChannel.unregister(this);
    }

    public final boolean isActive() {
        return !isSuspended && !isReleased;
    }

    /**
     * Parses a subtitle map, skips a URL that is already listed, registers the track and reloads
     * the item so the player sees it.
     */
    public final void addExternalSubtitleFromMap(Map subtitleData) {
        ExternalSubtitle parsed = SubtitleSourceFactory.fromMap(subtitleData);
        if (parsed == null) {
            return;
        }
        Uri uri = toUri(parsed.url);
        if (externalSubtitleTracks != null && !externalSubtitleTracks.isEmpty()) {
            Iterator it = externalSubtitleTracks.iterator();
            while (it.hasNext()) {
                SubtitleConfig track = (SubtitleConfig) it.next();
                if (Intrinsics.areEqual(track.uri, uri)) {
                    return;
                }
            }
        }
        addSubtitleSource(parsed);
        // The selection parameters are reapplied before the reload.
        updateTrackSelectionParameters();
        // The current position and play state are read after the track parameters are updated,
        // then passed to reloadMedia.
        boolean playing = player.getPlayWhenReady();
        reloadMedia(player.getCurrentPosition(), playing);
    }

    /**
     * Appends a side-loaded subtitle with the id 10000 plus the current count, so the third one
     * becomes "10002". Label and language are set only when given.
     */
    public final void addSubtitleSource(ExternalSubtitle subtitle) {
        Uri subtitleUri = toUri(subtitle.url);
        SubtitleConfigBuilder subtitleBuilder = new SubtitleConfigBuilder(subtitleUri);
        subtitleBuilder.selectionFlags = 1;
        subtitleBuilder.id = String.valueOf(10000 + this.externalSubtitleTracks.size());
        // The MIME type comes from the codec name; when it cannot be resolved, none is set.
        String subtitleMimeType = resolveSubtitleMimeType(subtitle.mimeType);
        if (subtitleMimeType != null) {
            subtitleBuilder.mimeType = MimeTypeUtil.normalizeMimeType(subtitleMimeType);
        }
        String subtitleLabel = subtitle.label;
        if (subtitleLabel != null) {
            subtitleBuilder.label = subtitleLabel;
        }
        String subtitleLanguage = subtitle.language;
        if (subtitleLanguage != null) {
            subtitleBuilder.language = subtitleLanguage;
        }
        this.externalSubtitleTracks.add(new SubtitleConfig(subtitleBuilder));
    }

    public final void applyDisplayFrameRate(float refreshRateHz) {
        // Only the main instance touches the display.
        if (!instanceName.equals("main")) {
            return;
        }

        // Snap to the nearest standard rate when it is within 0.08 Hz.
        float[] standardRates = FrameRates.COMMON;
        float snapped = refreshRateHz;
        float bestDelta = Float.MAX_VALUE;
        // Reads the first eight entries of FrameRates.COMMON; a table rate within 0.08 Hz of the
        // input replaces it.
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
        // Stored even when no switch follows, so a later behaviour change can reuse it.
        displayRefreshOverride = refreshRateHz;

        if (!isScaleOnDeviceOrTv()) {
            // Without a scale mode, any hint and window override is dropped and only the detected
            // rate is reported.
            clearFrameRateOverride();
            clearDisplayModeOverride();
            reportFrameRate(this, refreshRateHz, null, null, false, null, null, null, 112);
            return;
        }

        int sdk = Build.VERSION.SDK_INT;
        Surface targetSurface;
        // On API 30 and later the surface also gets a frame-rate hint; API 31 and later use the
        // three-argument overload. Errors are ignored.
        if (sdk >= 30 && videoView instanceof SurfaceView) {
            SurfaceView sv = (SurfaceView) videoView;
            targetSurface = sv.getHolder().getSurface();
            if (targetSurface != null && targetSurface.isValid()) {
                try {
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

        // The window's own preference is saved once, before any switch.
        if (maxHeight == null) {
            maxHeight = window.getAttributes().preferredDisplayModeId;
        }
        // The display's mode is captured only before a switch, so later filtering keeps the
        // original resolution.
        if (targetDisplayModeId == null) {
            currentDisplayMode = toDisplayModeInfo(display.getMode());
        }

        Display.Mode[] allModes = display.getSupportedModes();
        Display.Mode matching = null;

        if (allModes != null) {
            List modeInfos = new ArrayList(allModes.length);
            for (Display.Mode dm : allModes) {
                modeInfos.add(toDisplayModeInfo(dm));
            }
            DisplayModeInfo candidate = currentDisplayMode;
            DisplayModeInfo activeMode = toDisplayModeInfo(display.getMode());
            // The saved mode is used while a switch is pending; otherwise the active mode is used.
            if (targetDisplayModeId == null || candidate == null) {
                candidate = activeMode;
            }
            boolean isTv = Intrinsics.areEqual(frameRateSwitchingBehavior, "scaleontv");
            // A value of zero or below falls back to videoWidth, and for the height to
            // videoHeight. The width comparison in the tie-break only applies on TV when the
            // result is positive.
            int minWidth = surfaceWidth;
            if (minWidth <= 0) {
                minWidth = videoWidth;
            }
            int minHeight = surfaceHeight;
            if (minHeight <= 0) {
                minHeight = videoHeight;
            }
            boolean isScaleTv = isTv && minWidth > 0;

            // Keep modes with the current resolution (or a large enough one on TV)
            // whose refresh rate is an integer multiple of the content rate.
            List filtered = new ArrayList();
            for (Object obj : modeInfos) {
                DisplayModeInfo mi = (DisplayModeInfo) obj;
                int w = mi.width;
                int h = mi.height;
                boolean preserved = w == candidate.width && h == candidate.height;
                // On TV, other modes of at least 1280x720 that are no smaller than the content
                // also qualify.
                boolean boosted = isTv && w >= 1280 && h >= 720 && w >= minWidth && h >= minHeight;
                if (!preserved && !boosted) {
                    continue;
                }
                float modeRate = mi.refreshRate;
                // Modes with non-finite or non-positive rates, or a non-positive content rate, are
                // skipped.
                if (Math.abs(modeRate) <= Float.MAX_VALUE && !(modeRate <= 0.0f) && !(refreshRateHz <= 0.0f)) {
                    // For example, a 48 Hz mode for 24 Hz content gives a ratio of 2.0. The ratio
                    // must be at least 1 and within 0.02 of the value from MathKt.roundToInt.
                    float ratio = modeRate / refreshRateHz;
                    float rounded = MathKt.roundToInt(ratio);
                    // For 24 Hz content, 24 and 48 Hz modes pass, while 60 Hz gives a ratio of 2.5
                    // and fails.
                    if (rounded >= 1.0f && Math.abs(ratio - rounded) <= 0.02f) {
                        filtered.add(obj);
                    }
                }
            }

            // Prefer the closest rate, then the width closest to the minimum, then the lower rate.
            Object bestMode = null;
            Iterator infoIt = filtered.iterator();
            if (infoIt.hasNext()) {
                Object cur = infoIt.next();
                // A later mode replaces the kept one only when the comparison is positive. For 24
                // Hz content a kept 48 Hz mode has delta 24 against 0 for a 24 Hz mode, so the 24
                // Hz mode wins.
                while (infoIt.hasNext()) {
                    Object nxt = infoIt.next();
                    DisplayModeInfo curInfo = (DisplayModeInfo) cur;
                    float drCur = Math.abs(curInfo.refreshRate - refreshRateHz);
                    float drNxt = Math.abs(((DisplayModeInfo) nxt).refreshRate - refreshRateHz);
                    int cmp = Float.valueOf(drCur).compareTo(drNxt);
                    if (cmp == 0) {
                        // Width distance counts only in the TV scale mode with a known minimum
                        // width.
                        int wCur = isScaleTv ? Math.abs(curInfo.width - minWidth) : 0;
                        int wNxt = isScaleTv ? Math.abs(((DisplayModeInfo) nxt).width - minWidth) : 0;
                        cmp = Integer.valueOf(wCur).compareTo(wNxt);
                    }
                    if (cmp == 0) {
                        cmp = Float.valueOf(((DisplayModeInfo) nxt).refreshRate).compareTo(curInfo.refreshRate);
                    }
                    if (cmp <= 0) {
                        continue;
                    }
                    cur = nxt;
                }
                bestMode = cur;
            }

            DisplayModeInfo matchInfo = (DisplayModeInfo) bestMode;
            if (matchInfo != null) {
                // Maps the chosen info back to the Display.Mode with the same id.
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
            boolean overrideTv = Intrinsics.areEqual(frameRateSwitchingBehavior, "scaleontv");
            boolean dimsMatch = currentDisplayMode == null || (currentDisplayMode.width == display.getMode().getPhysicalWidth() && currentDisplayMode.height == display.getMode().getPhysicalHeight());
            // On TV, an earlier switch to another resolution is dropped when no mode matches now.
            if (targetDisplayModeId != null && !isDisplayModeChanging && overrideTv && !dimsMatch) {
                clearDisplayModeOverride();
            }
            Display.Mode[] allModesCheck = display.getSupportedModes();
            List allModeStrings;
            if (allModesCheck == null) {
                allModeStrings = EmptyList.INSTANCE;
            } else {
                allModeStrings = new ArrayList(allModesCheck.length);
                for (Display.Mode dm3 : allModesCheck) {
                    String fmt = String.format(Locale.US, "%dx%d@%.3f",
                        Arrays.copyOf(new Object[]{dm3.getPhysicalWidth(), dm3.getPhysicalHeight(), dm3.getRefreshRate()}, 3));
                    allModeStrings.add(fmt);
                }
            }
            // Reports the detected rate with the supported mode list and no applied mode.
            reportFrameRate(this, refreshRateHz, null, null, true, null, null, allModeStrings, 48);
            return;
        }

        int targetModeId = targetMode.getModeId();
        // When the window already prefers the target, only the record and the report are updated.
        if (window.getAttributes().preferredDisplayModeId != targetModeId) {
            Integer applied = targetDisplayModeId;
            if (applied == null || applied.intValue() != targetModeId) {
                // When the display still has to switch, the time and the current play state are
                // saved for the switch.
                if (display.getMode().getModeId() != targetModeId) {
                    lastPlayedAtMs = SystemClock.elapsedRealtime();
                    autoPlayPending = player.getPlayWhenReady();
                }
                WindowManager.LayoutParams params = window.getAttributes();
                params.preferredDisplayModeId = targetModeId;
                // Asks the window for the mode; the display switches when the system agrees.
                window.setAttributes(params);
                targetDisplayModeId = targetModeId;
                isDisplayModeChanging = true;
                reportFrameRate(this, refreshRateHz, targetMode.getRefreshRate(), targetModeId, true, targetMode.getPhysicalWidth(), targetMode.getPhysicalHeight(), null, 64);
                return;
            }
        }
        // Reached when the window already prefers the mode, or when the target was already
        // recorded.
        targetDisplayModeId = targetModeId;
        isDisplayModeChanging = true;
        reportFrameRate(this, refreshRateHz, targetMode.getRefreshRate(), targetModeId, true, targetMode.getPhysicalWidth(), targetMode.getPhysicalHeight(), null, 64);
    }

    @Override
    public final View getView() {
        return containerView;
    }

    /**
     * Called after a closed-caption track is selected; primary subtitle details are dropped.
     */
    public final void resetSubtitleState() {
        closedCaptionTrackId = null;
        primarySubtitleUrl = null;
        primarySubtitleExternal = false;
        primarySubtitleForced = false;
        primarySubtitleLabel = null;
        // This is the reverse of disableSubtitleTrack: the overlay is enabled and subtitlesEnabled
        // becomes true.
        subtitlesEnabled = true;
        secondarySubtitleOverlay.setEnabled(true);
        updateTrackSelectionParameters();
        applySubtitleRendererMode();
    }

    /**
     * Waits until nextTimeMs but never longer than intervalMs: with an interval of 1500 and
     * nextTimeMs 400 ms ahead it waits 400 ms, and a past nextTimeMs gives 0.
     */
    public final void scheduleDisplayTimeout() {
        DisplaySwitchRequest pi = displaySwitchRequest;
        if (pi == null) {
            return;
        }

        // Removing first keeps only one timeout pending.
        mainHandler.removeCallbacks(displaySwitchTimeoutTask);
        long now = SystemClock.elapsedRealtime();
        long intervalMs = pi.intervalMs;
        long untilNext = pi.nextTimeMs - now;
        long waitTime = Math.min(intervalMs, untilNext < 0L ? 0L : untilNext);

        mainHandler.postDelayed(displaySwitchTimeoutTask, waitTime);
    }

    public final void applySubtitleRendererMode() {
        // The ASS session is shown only while subtitles are on and the primary subtitle is ASS.
        boolean showPrimary = subtitlesEnabled && hasAssSubtitles();

        SubtitleSession stream = primarySubtitleView;
        if (stream != null) {
            stream.setPrimaryVisible(showPrimary);
        }
        SecondarySubtitleOverlay overlay = secondarySubtitleOverlay;
        if (overlay == null) {
            Intrinsics.throwUninitializedPropertyAccessException("secondarySubtitleOverlay");
            throw null;
        }
        // When the ASS visibility changes, the overlay's primary cues are dropped so no stale line
        // stays on screen.
        if (overlay.primaryVisible != showPrimary) {
            overlay.primaryVisible = showPrimary;
            EmptyList overlayCue = (EmptyList) (overlay.primaryCues = EmptyList.INSTANCE);
            overlay.primaryCueStart = null;
            overlay.displayedCues = overlayCue;
            overlay.displayedStart = null;
            overlay.invalidateCues();
        }

        SubtitleRendererMode prevPreference = activeSubtitleRendererMode;
        activeSubtitleRendererMode = SubtitleRendererMode.NATIVE;

        // The primary painter is always visible here.
        subtitleView.setVisibility(View.VISIBLE);

        subtitleView.setApplyEmbeddedStyles(embeddedSubtitleStylesEnabled);
        subtitleView.setApplyEmbeddedFontSizes(embeddedSubtitleFontSizesEnabled);
        SubtitleSession stream2 = primarySubtitleView;
        if (stream2 != null) {
            // The delay is multiplied by 1000, like the resync position below. It is 0 when there
            // is no externalSubtitle.
            stream2.setTimeOffsetUs(externalSubtitle == null ? 0L : subtitleDelayMs * 1000L);
        }

        // Resync the subtitle session to the current playback position
        if (showPrimary && !player.getPlayWhenReady()) {
            SubtitleSession stream3 = primarySubtitleView;
            if (stream3 != null) {
                long pos = player.getCurrentPosition();
                if (pos >= 0L) {
                    // When paused, the session is marked paused and seeked so it shows the cue at
                    // the current position.
                    stream3.paused = true;
                    stream3.seekTo(pos * 1000L);
                }
            }
        }

        SubtitleRendererMode nextPreference = activeSubtitleRendererMode;
        // activeSubtitleRendererMode was just set to NATIVE, so nextPreference is always NATIVE here. The
        // event fires only when the previous preference was something else, and usesFallback is
        // then always false.
        if (prevPreference != nextPreference || SubtitleRendererMode.NATIVE != prevPreference) {
            Handler handler = PlayerEventChannel.mainHandler;
            PlayerEventChannel.sendEvent(MapsKt.mapOf(
                    new Pair("event", "subtitleRendererModeChanged"),
                    new Pair("requestedMode", requestedSubtitleRendererMode.value),
                    new Pair("desiredMode", "native"),
                    new Pair("activeMode", nextPreference.value),
                    new Pair("usesFallback", SubtitleRendererMode.NATIVE != nextPreference),
                    new Pair("codec", primarySubtitleUrl),
                    new Pair("isExternalSubtitle", primarySubtitleExternal),
                    new Pair("isBitmapSubtitle", primarySubtitleForced)));
        }
        // The video is laid out again because ASS subtitles follow the video's frame.
        applyVideoLayout();
    }


    /**
     * Stops and empties the player but keeps it. A view already suspended returns at once, since
     * its player was released in suspendToBackground.
     */
    public final void releasePlayer() {
        if (wasSuspended) return;
        clearCues();
        clearPendingRendererState();
        PlayerTask pending = pendingProgressTask;
        if (pending != null) mainHandler.removeCallbacks(pending);
        pendingProgressTask = null;
        clearResumeStateTask();
        closeAudioEffectSession();
        pauseReason = 0;
        resetDisplayMode();
        displayRefreshOverride = null;
        // Leaves the media session before stopping.
        MediaSessionHolder.INSTANCE.unregister(player);
        player.stop();
        player.clearMediaItems();
        PlayerTrackSelector trackSelector = this.trackSelector;
        if (trackSelector != null) {
            TrackParamsSelector selector = trackSelector.parametersHolder;
            TrackParams parameters = selector.getTrackParams();
            parameters.getClass();
            TrackParamsBuilder builder = new TrackParamsBuilder(parameters);
            builder.tunnelingEnabled = false;
            // Tunneling is switched off in the selector's current parameters.
            selector.applyTrackParams(new TrackParams(builder));
            blackOverlayTop.setVisibility(View.VISIBLE);
            // Resets what the player reported and sends state.
            restorePlayer();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("trackSelector");
        throw null;
    }

    public final void clearSubtitleRenderer() {
        SubtitleSession session = primarySubtitleView;
        if (session != null) {
            // The ink callback is detached first, so the dying session cannot call back.
            session.setOnInkChanged(null);
            subtitleView.removeView(session);
            session.released = true;
            session.release();
        }

        primarySubtitleView = null;
        pendingTrackList = EmptyList.INSTANCE;
        // Checked because the overlay is assigned after the constructor's first buildPlayer.
        if (secondarySubtitleOverlay != null) {
            clearSecondarySubtitles();
        }
    }

    /**
     * Abandons a deferred start: its controller, request, timeout and display listener.
     */
    public final void releaseDisplayListener() {
        this.controller = null;
        this.displaySwitchRequest = null;
        mainHandler.removeCallbacks(displaySwitchTimeoutTask);
        DisplayModeListener listener = this.displayChangeListener;
        if (listener != null) {
            DisplayManager displayManager = (DisplayManager) this.context.getSystemService(DisplayManager.class);
            if (displayManager != null) {
                displayManager.unregisterDisplayListener(listener);
            }
        }
        this.displayChangeListener = null;
    }

    /**
     * Does nothing while extraParams is null, before the first source or after a stop. Otherwise
     * it stores an updated copy and leaves the previous map object as it was.
     */
    public final void updateExtraParams(Pair... entries) {
        Map current = this.extraParams;
        if (current == null) {
            return;
        }
        Map updated = new LinkedHashMap(current);
        for (Pair entry : entries) {
            updated.put((String) entry.getFirst(), entry.getSecond());
        }
        this.extraParams = updated;
    }

    public final void clearPendingRendererState() {
        PendingTask pending = pendingRunnable;
        if (pending != null) {
            mainHandler.removeCallbacks(pending);
        }
        pendingRunnable = null;
        LiveSyncState sm = liveSyncState;
        liveSyncState = null;
        // Text is only restored when that sync disabled it and the view is in the foreground.
        if (sm != null && sm.textTracksDisabled && !wasSuspended && !isSuspended) {
            PlayerTrackSelector trackSelector = this.trackSelector;

            if (trackSelector == null) {
                Intrinsics.throwUninitializedPropertyAccessException("trackSelector");
                throw null;
            }

            // The player's internal handler receives message 10 after the flag flips.
            if (trackSelector.textRenderersDisabled) {
                trackSelector.textRenderersDisabled = false;

                PlayerInternals playerInternals = trackSelector.playerInternals;
                if (playerInternals != null) {
                    playerInternals.handler.sendEmptyMessage(10);
                }
            }

            PlayerTrackSelector trackSelectorInstance = this.trackSelector;

            if (trackSelectorInstance == null) {
                Intrinsics.throwUninitializedPropertyAccessException("trackSelector");
                throw null;
            }

            TrackParams parameters = trackSelectorInstance.getParameters();
            TrackParamsBuilder parametersBuilder = new TrackParamsBuilder(parameters);
            // Restores the text type to disabled unless fullscreen, the opposite of startLiveEdgeSync
            // forcing it off.
            parametersBuilder.setTrackTypeDisabled(C.TRACK_TYPE_TEXT, !subtitlesEnabled);
            TrackParams trackSelectionParameters = new TrackParams(parametersBuilder);
            trackSelectorInstance.parametersHolder.setTrackParams(trackSelectionParameters);
        }
    }

    public final void clearResumeStateTask() {
        PlayerTask runnable = resumeStateTask;
        if (runnable != null) {
            mainHandler.removeCallbacks(runnable);
        }
        resumeStateTask = null;
    }

    /**
     * Cancels the restore task, any deferred start and the surface hint. For the main instance it
     * then writes the saved preference (or 0) back to the window unless nothing changed, and
     * stamps displayModeResetAtMs.
     */
    public final void resetDisplayMode() {
        mainHandler.removeCallbacks(displayModeRestoreTask);
        releaseDisplayListener();
        clearFrameRateOverride();
        lastPlayedAtMs = 0L;
        autoPlayPending = false;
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
        int targetModeId = maxHeightLocal != null ? maxHeightLocal.intValue() : 0;
        // Nothing is written when the window already prefers the saved mode and no target is
        // recorded.
        if (window.getAttributes().preferredDisplayModeId == targetModeId && targetDisplayModeId == null) {
            return;
        }
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.preferredDisplayModeId = targetModeId;
        window.setAttributes(attrs);
        targetDisplayModeId = null;
        isDisplayModeChanging = false;
        currentDisplayMode = null;
        displayModeResetAtMs = SystemClock.elapsedRealtime();
    }

    /**
     * With the overlay present all its cue lists are emptied and it redraws; before it exists, the
     * primary painter is emptied directly.
     */
    public final void clearCues() {

        EmptyList emptyCue = EmptyList.INSTANCE;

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

            subtitleView.setCues(emptyCue);

        }

    }

    /**
     * Only for a suspended view: a new player is built, then the last options are replayed, paused
     * at the saved position.
     */
    public final void restartAtStartPosition() {
        if (!isSuspended) return;
        releaseForRestart();
        Map extras = extraParams;
        if (extras == null) return;
        Map modified = new LinkedHashMap(extras);
        modified.put("startPositionMs", lastPositionMs);
        modified.put("autoPlay", Boolean.FALSE);
        applyMediaOptions(modified);
    }

    /**
     * A rate of 0 clears the hint; only API 30 and later have the call.
     */
    public final void clearFrameRateOverride() {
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

    /**
     * STRETCH fills the container. Without a crop the video is fitted, covered or filled according
     * to the zoom ordinal. With a crop, the content rectangle is fitted or filled and the whole
     * video is scaled and shifted to match.
     */
    public final void applyVideoLayout() {

        ViewGroup.LayoutParams rawParams = videoView.getLayoutParams();

        FrameLayout.LayoutParams videoParams =
                rawParams instanceof FrameLayout.LayoutParams
                        ? (FrameLayout.LayoutParams) rawParams
                        : null;

        if (videoParams == null) {
            videoParams =
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        }

        // Subtitle overlay defaults to full size, centered
        ViewGroup.LayoutParams overlayRawParams = subtitleView.getLayoutParams();

        FrameLayout.LayoutParams overlayParams =
                overlayRawParams instanceof FrameLayout.LayoutParams
                        ? (FrameLayout.LayoutParams) overlayRawParams
                        : null;

        if (overlayParams == null) {
            overlayParams =
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        }

        ZoomMode mode = this.zoomMode;

        // Stretch mode → fill entire container
        if (mode == ZoomMode.STRETCH) {
            // -1 sizes fill the container.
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
        int containerHeight = view.getHeight();

        // The stored width is multiplied by pixelWidthHeightRatio here and in the content-rect values
        // below. Frame and content rect therefore share one horizontal factor.
        float correctedWidth = (float) videoWidth * pixelWidthHeightRatio;
        float correctedHeight = (float) this.videoHeight;

        // Without a known container or video size the video fills the container.
        if (containerWidth <= 0 || containerHeight <= 0 || correctedWidth <= 0f || correctedHeight <= 0f) {
            layoutVideoViews(this, videoParams, overlayParams, -1, -1);
            return;
        }

        CropRect state = this.cropRect;

        if (state == null || state.width <= 0 || state.height <= 0) {

            float viewWidth = (float) containerWidth;
            float viewHeight = (float) containerHeight;

            float viewAspect = viewWidth / viewHeight;
            float videoAspect = correctedWidth / correctedHeight;

            int width;
            int height;

            // Ordinal 0 fits inside the container, ordinal 1 covers it and ordinal 2 fills it. For
            // a 1440x1080 video in 1920x1080, 0 gives 1440x1080 and 1 gives 1920x1440.
            int ordinal = mode.ordinal();

            if (ordinal != 0) {

                if (ordinal != 1) {

                    if (ordinal != 2) {
                        WhenBranches.noneMatched();
                        return;
                    }

                    width = -1;
                    height = -1;

                } else if (viewAspect > videoAspect) {

                    width = containerWidth;
                    height = MathKt.roundToInt(viewWidth / videoAspect);

                } else {

                    width = MathKt.roundToInt(viewHeight * videoAspect);
                    height = containerHeight;

                }

            } else if (viewAspect > videoAspect) {

                width = MathKt.roundToInt(viewHeight * videoAspect);
                height = containerHeight;

            } else {

                width = containerWidth;
                height = MathKt.roundToInt(viewWidth / videoAspect);

            }

            // Sizes never drop below 1 pixel.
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

        float contentLeft2 = state.left * pixelWidthHeightRatio;
        float contentTop2 = state.top;
        float contentWidth2 = state.width * pixelWidthHeightRatio;
        float contentHeight2 = state.height;

        // ZOOM_TO_FILL covers the container with the content rectangle; other modes fit it inside.
        boolean fillMode = mode == ZoomMode.ZOOM_TO_FILL;

        VideoLayout layout;

        if (
                containerWidth <= 0 ||
                        containerHeight <= 0 ||
                        correctedWidth <= 0f ||
                        correctedHeight <= 0f ||
                        contentWidth2 <= 0f ||
                        contentHeight2 <= 0f
        ) {

            int safeWidth = containerWidth < 1 ? 1 : containerWidth;
            int safeHeight = containerHeight < 1 ? 1 : containerHeight;

            layout = new VideoLayout(safeWidth, safeHeight, 0, 0);

        } else {

            float viewWidth = (float) containerWidth;
            float viewHeight = (float) containerHeight;

            float viewAspect = viewWidth / viewHeight;
            float videoAspect = contentWidth2 / contentHeight2;

            Pair scaledSize;

            if (fillMode) {

                if (viewAspect > videoAspect) {

                    scaledSize = new Pair(viewWidth, viewWidth / videoAspect);

                } else {

                    scaledSize = new Pair(videoAspect * viewHeight, viewHeight);

                }

            } else {

                if (viewAspect > videoAspect) {

                    scaledSize = new Pair(videoAspect * viewHeight, viewHeight);

                } else {

                    scaledSize = new Pair(viewWidth, viewWidth / videoAspect);

                }
            }

            float finalWidth = ((Number) scaledSize.getFirst()).floatValue();
            float finalHeight = ((Number) scaledSize.getSecond()).floatValue();

            // For a 1920x1080 video with 1920x800 content at top 140 in a 1920x1080 view, filling
            // gives 2592x1080 content, a scale of 1.35, a 2592x1458 video, a left margin of -336
            // and a top margin of -189.
            float scale = finalWidth / contentWidth2;

            int correctedWidth2 = MathKt.roundToInt(correctedWidth * scale);
            if (correctedWidth2 < 1) correctedWidth2 = 1;

            int correctedHeight2 = MathKt.roundToInt(correctedHeight * scale);
            if (correctedHeight2 < 1) correctedHeight2 = 1;

            // Margins centre the content rectangle, not the whole video.
            float offsetX = (viewWidth - finalWidth) / 2.0f;
            float offsetY = (viewHeight - finalHeight) / 2.0f;

            int marginLeft = MathKt.roundToInt(offsetX - contentLeft2 * scale);
            int marginTop = MathKt.roundToInt(offsetY - contentTop2 * scale);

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
        if (hasAssSubtitles()) {

            applyLayoutParams(
                    subtitleView,
                    overlayParams,
                    videoWidth,
                    videoHeight,
                    8388659,
                    marginStartPx,
                    marginTopPx
            );

        } else {

            applyLayoutParams(
                    subtitleView,
                    overlayParams,
                    -1,
                    -1,
                    17,
                    0,
                    0
            );

        }
    }

    /**
     * Stops early without a sync state, while suspended, while a runnable or task is pending, or
     * without an external subtitle. Otherwise it posts a LiveSyncTask on the player's playback
     * looper.
     */
    public final void startLiveEdgeSync() {
        LiveSyncState sm = liveSyncState;
        if (sm == null || wasSuspended || isSuspended || pendingRunnable != null || sm.taskPosted) return;
        // The first call sets textTracksDisabled and disables the text type on the track selector. A later call
        // proceeds only once the player no longer reports a text track.
        if (!sm.textTracksDisabled) {
            sm.textTracksDisabled = true;
            PlayerTrackSelector trackSelector = this.trackSelector;
            if (trackSelector == null) {
                Intrinsics.throwUninitializedPropertyAccessException("trackSelector");
                throw null;
            }
            if (!trackSelector.textRenderersDisabled) {
                trackSelector.textRenderersDisabled = true;
                PlayerInternals playerInternals = trackSelector.playerInternals;
                if (playerInternals != null) {
                    playerInternals.handler.sendEmptyMessage(10);
                }
            }
            PlayerTrackSelector trackSelectorInstance = this.trackSelector;
            if (trackSelectorInstance == null) {
                Intrinsics.throwUninitializedPropertyAccessException("trackSelector");
                throw null;
            }
            TrackParams parameters = trackSelectorInstance.getParameters();
            TrackParamsBuilder parametersBuilder = new TrackParamsBuilder(parameters);
            parametersBuilder.setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true);
            TrackParams trackSelectionParameters = new TrackParams(parametersBuilder);
            trackSelectorInstance.parametersHolder.setTrackParams(trackSelectionParameters);
        }
        // After disabling text, it waits until the player no longer reports a text track.
        if (sm.textTracksDisabled && this.player.getCurrentTracks().containsType(C.TRACK_TYPE_TEXT)) return;
        VideoPlayer p = this.player;
        ExternalSubtitle externalSubtitle = this.externalSubtitle;
        if (externalSubtitle == null) return;
        List list = this.subtitleItems;
        // The subtitle delay in microseconds: 250 ms gives 250000.
        long j = subtitleDelayMs * 1000L;
        long liveOffset = computeLiveOffsetMs();
        // Marked as posted first, so a second call returns early.
        sm.taskPosted = true;
        Handler handler = new Handler(p.internalPlayer.playbackLooper);
        // If the post fails, the state is cleared and text is restored.
        if (!handler.post(new LiveSyncTask(this, sm, externalSubtitle, j, liveOffset, list, p))) {
            clearPendingRendererState();
        }
    }

    public final void closeAudioEffectSession() {
        Context context = this.context;
        int sessionId = this.appliedAudioSessionId;
        // The close broadcast goes out only for a positive session; sending errors are ignored.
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

        // The field ends at 0 either way.
        this.appliedAudioSessionId = 0;
    }

    public final void resumeLiveEdge() {
        if (isSuspended) return;
        boolean seekedToEdge = false;
        TimelineWindow window = getCurrentWindow();
        // When the window is dynamic, the player is moved with seekToDefaultPosition() and prepare(). Otherwise it seeks to
        // its own current position.
        if (window != null && window.isDynamic) {
            seekedToEdge = true;
        }
        VideoPlayer p = player;
        if (seekedToEdge) {
            p.seekToDefaultPosition();
            // prepare is called after moving to the live edge.
            player.prepare();
        } else {
            seekTo(p.getCurrentPosition(), true);
        }
        // The player is set to play in both cases.
        player.setPlayWhenReady(true);
        Log.w("LandetecLive", "resumeLiveEdge seekedToEdge=" + seekedToEdge);
        Handler handler = PlayerEventChannel.mainHandler;
        Map resume = MapsKt.mapOf(new Pair("event", "liveEdgeResumed"), new Pair("seekedToEdge", seekedToEdge));
        Map snapshot = collectPlaybackDiagnostics();
        Map merged = new LinkedHashMap();
        ((LinkedHashMap<Object, Object>) merged).putAll((Map) resume);
        ((LinkedHashMap<Object, Object>) merged).putAll(snapshot);
        PlayerEventChannel.sendEvent(merged);
    }

    /**
     * Closed-caption tracks only, in getSortedTrackGroups order; their 1-based position is the id
     * used by selectSecondaryTrack and sendTracksChanged.
     */
    public final ArrayList getCaptionTracks() {
        ArrayList list = new ArrayList();
        ArrayList list2 = getSortedTrackGroups(3);
        Iterator iterator = list2.iterator();
        while (iterator.hasNext()) {
            TrackGroupInfo rawTrackGroup = (TrackGroupInfo) iterator.next();

            MediaTrackGroup trackGroup = rawTrackGroup.group;
            trackGroup.getClass();

            int trackGroupCount = rawTrackGroup.length;

            for (int i = 0; i < trackGroupCount; i++) {
                Format format = rawTrackGroup.getFormat(i);
                format.getClass();

                if (isClosedCaptionFormat(format)) {

                    list.add(new TrackRef(
                            trackGroup,
                            i,
                            rawTrackGroup.getTrackSupport(i)
                    ));

                }
            }
        }
        return list;
    }

    public final long computeLiveOffsetMs() {
        // Sum of both subtitle delays times 1000: 200 and 300 ms give 500000.
        return (subtitleDelayMs + secondarySubtitleDelayMs) * 1000L;
    }

    /** A media or subtitle address as a Uri: an absolute path is a file, anything else is parsed. */
    public final Uri toUri(String url) {
        // For example "/sdcard/a.srt" gives a file Uri.
        return url.startsWith("/") ? Uri.fromFile(new File(url)) : Uri.parse(url);
    }

    /**
     * The subtitle MIME type of a codec name as the Dart side and the track formats give it ("ass",
     * "subrip", ...); a name with a slash is taken as a MIME type; unknown names give null.
     */
    public final String resolveSubtitleMimeType(String codec) {
        if (codec == null) {
            return null;
        }
        // For example " ASS " gives text/x-ssa, "application/x-subrip" is kept as it is, and "foo"
        // gives null.
        String name = codec.trim().toLowerCase(Locale.ROOT);
        switch (name) {
            case "ass":
            case "ssa":
                return "text/x-ssa";
            case "srt":
            case "subrip":
                return "application/x-subrip";
            case "vtt":
            case "webvtt":
                return "text/vtt";
            case "ttml":
            case "dfxp":
                return "application/ttml+xml";
            case "pgs":
            case "hdmv_pgs_subtitle":
                return "application/pgs";
            case "dvb_subtitle":
            case "dvbsub":
                return "application/dvbsubs";
            default:
                return name.contains("/") ? name : null;
        }
    }

    /** An option's text, trimmed; blank gives null. */
    public final String normalizeOptionValue(String value) {
        if (value == null) {
            return null;
        }
        String trimmed = StringsKt.trim(value).toString();
        return trimmed.isEmpty() ? null : trimmed;
    }

    /** A delay in milliseconds from a call's arguments: a number, or a map with {@code delayMs}; otherwise 0. */
    public final long parseDelayMs(Object arguments) {
        // For example {"delayMs": 250} gives 250, while a string "250" gives 0.
        Object value = arguments instanceof Map ? ((Map) arguments).get("delayMs") : arguments;
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    /** Whether the media comes over the network (a live item, or an http, https or rtsp address). */
    public final boolean isStreaming() {
        String url = mediaUrl;
        if (isLive) {
            return true;
        }
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        // The scheme comparison ignores case; a file address is not streaming.
        return scheme != null && (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https") || scheme.equalsIgnoreCase("rtsp"));
    }

    /** Whether a track format is a CEA-608 or CEA-708 closed-caption stream. */
    public final boolean isClosedCaptionFormat(Format format) {
        String mimeType = format.sampleMimeType;
        return "application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType);
    }

    /** Loads the current media (its URL with the external subtitles) at a position, and plays it when asked. */
    public final void startPlayback(long startPositionMs, boolean playWhenReady) {
        String url = mediaUrl;
        // Nothing happens before a source with a url.
        if (url == null) {
            return;
        }
        // Increasing the generation marks earlier secondary loads as belonging to an older item.
        mediaGeneration++;
        List<androidx.media3.common.MediaItem.SubtitleConfiguration> subtitles = new ArrayList<>();
        // Side-loaded subtitles go into the item in list order, matching their ids.
        for (Object config : externalSubtitleTracks) {
            subtitles.add(((SubtitleConfig) config).real);
        }
        androidx.media3.common.MediaItem item = new androidx.media3.common.MediaItem.Builder()
                .setUri(toUri(url))
                .setSubtitleConfigurations(subtitles)
                .build();
        // A negative start position is treated as 0.
        player.setMediaItem(item, startPositionMs < 0L ? 0L : startPositionMs);
        player.prepare();
        player.setPlayWhenReady(playWhenReady);
        sendState();
    }

    /** Loads the media again at the position (after its subtitles changed). */
    public final void reloadMedia(long positionMs, boolean playWhenReady) {
        startPlayback(positionMs, playWhenReady);
    }

    /** Loads the media again at the position after a playback error. */
    public final void restartPlayback(long positionMs, boolean playWhenReady) {
        startPlayback(positionMs, playWhenReady);
    }

    /** Selects the track for its type (enabling the type) through the track selector; false when it cannot be played. */
    public final boolean trySelectTrack(int trackType, TrackRef track) {
        if (!track.supported) {
            return false;
        }
        PlayerTrackSelector selector = trackSelector;
        TrackParamsBuilder builder = new TrackParamsBuilder(selector.getParameters());
        builder.setTrackTypeDisabled(trackType, false);
        // The override replaces any earlier one for this track type.
        builder.setOverrideForType(new androidx.media3.common.TrackSelectionOverride(track.group.real, track.index));
        selector.parametersHolder.setTrackParams(new TrackParams(builder));
        return true;
    }

    /**
     * The video's frame rate for display matching (despite the name): the playing video track's rate,
     * else the rate the source options gave, else null.
     */
    public static Float getSelectedFrameRate(ExoPlayerView view) {
        for (Object item : view.player.getCurrentTracks().groups) {
            TrackGroupInfo info = (TrackGroupInfo) item;
            if (info.group.type != C.TRACK_TYPE_VIDEO) {
                continue;
            }
            for (int i = 0; i < info.length; i++) {
                // The first selected video track with a positive rate wins.
                if (info.selected[i] && info.getFormat(i).frameRate > 0.0f) {
                    return info.getFormat(i).frameRate;
                }
            }
        }
        return view.videoFrameRate;
    }

    /** Seeks the player; with {@code resyncSubtitles} the ASS subtitle view moves to the position too. */
    public final void seekTo(long positionMs, boolean resyncSubtitles) {
        player.seekTo(positionMs);
        SubtitleSession session = primarySubtitleView;
        if (resyncSubtitles && session != null && positionMs >= 0L) {
            // The session is seeked in microseconds, and only to non-negative positions.
            session.seekTo(positionMs * 1000L);
        }
    }

    /** A view size scaled down, keeping its shape, so its longer side is at most 1280 pixels (for frame grabs). */
    public final Size scaleSizeToLimit(int width, int height) {
        int longer = Math.max(width, height);
        if (longer <= 1280) {
            return new Size(width, height);
        }
        // For example 3840x2160 scales by 1/3 to 1280x720; neither side drops below 1.
        float scale = 1280.0f / longer;
        return new Size(Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)));
    }

    /** Sets the stereo downmix the audio sink reads (it applies from the next audio configuration). */
    public final void setStereoDownmix(boolean enabled) {
        stereoDownmixEnabled = enabled;
    }

    /** Drops the secondary subtitle's cues and its last load. */
    public final void clearSecondarySubtitles() {
        // A null load makes selectSecondarySubtitleTrack reload, and a running showSecondaryCues
        // loop ends because its token is no longer current.
        secondarySubtitleLoad = null;
        SecondarySubtitleOverlay overlay = secondarySubtitleOverlay;
        overlay.secondaryCues = EmptyList.INSTANCE;
        overlay.pendingSecondaryCues = null;
        overlay.invalidateCues();
    }

    /** Stops the periodic position updates. */
    public final void stopProgressUpdates() {
        mainHandler.removeCallbacks(displaySwitchTimeoutTask);
    }

    /** Stops the periodic buffering updates. */
    public final void cancelBufferingCheck() {
        mainHandler.removeCallbacks(displayModeRestoreTask);
    }

    /** How many items this view has started; a secondary subtitle load belongs to one of them. */
    public long mediaGeneration;

    public final long getMediaGeneration() {
        return mediaGeneration;
    }

    /** Sets the views up for the first time: the video shown for a video instance, the subtitle style applied. */
    public final void setupViews() {
        updateViewState();
        blackOverlayTop.setVisibility(View.VISIBLE);
        refreshStyle();
        secondarySubtitleOverlay.updateStyle();
    }

    /** Gives the new player the view's settings: track selection and the stereo downmix. */
    public final void applySettings() {
        // Needs the trackSelector from buildPlayer, so it runs after the first build.
        updateTrackSelectionParameters();
        setStereoDownmix(downmixToStereo || isMuted);
    }

    /** Readies a video instance: the video laid out in the container. */
    public final void initPlayer() {
        applyVideoLayout();
    }

    /** Shows the video view for video media and hides it for audio. */
    public final void updateViewState() {
        videoView.setVisibility(Intrinsics.areEqual(mediaType, "audio") ? View.GONE : View.VISIBLE);
    }

    /** Hands the track settings to the selector: languages, subtitles on or off, and tunneling. */
    public final void updateTrackSelectionParameters() {
        PlayerTrackSelector selector = trackSelector;
        if (selector == null) {
            return;
        }
        TrackParamsBuilder builder = new TrackParamsBuilder(selector.getParameters());
        builder.setPreferredAudioLanguage(preferredAudioLanguage);
        builder.setPreferredTextLanguage(preferredTextLanguage);
        builder.setSelectUndeterminedTextLanguage(selectUndeterminedTextLanguage);
        // Text is disabled whenever subtitles are switched off.
        builder.setTrackTypeDisabled(C.TRACK_TYPE_TEXT, !subtitlesEnabled);
        // Tunneling is asked for video unless it was turned off; the selector uses it only where the
        // renderers support it.
        builder.tunnelingEnabled = !tunnelingDisabled && !Intrinsics.areEqual(mediaType, "audio");
        // The selector receives a new parameter object built from its current one.
        selector.parametersHolder.setTrackParams(new TrackParams(builder));
    }

    /** Applies the embedded style flags to the subtitle painter. */
    public final void refreshStyle() {
        subtitleView.setApplyEmbeddedStyles(embeddedSubtitleStylesEnabled);
        subtitleView.setApplyEmbeddedFontSizes(embeddedSubtitleFontSizesEnabled);
    }

    /** Applies the subtitle style flags to both subtitle lines. */
    public final void applySubtitleStyle() {
        refreshStyle();
        secondarySubtitleOverlay.applyEmbeddedStyles = embeddedSubtitleStylesEnabled;
        secondarySubtitleOverlay.applyEmbeddedFontSizes = embeddedSubtitleFontSizesEnabled;
        secondarySubtitleOverlay.updateStyle();
    }

    /** Drops the subtitle cues shown for the previous item. */
    public final void refreshSubtitles() {
        clearCues();
    }

    /** Clears the primary subtitle views for a new item. */
    public final void resetSubtitleView() {
        subtitleView.setCues(EmptyList.INSTANCE);
        SubtitleSession session = primarySubtitleView;
        if (session != null) {
            // The session goes back to position 0.
            session.seekTo(0L);
        }
    }

    /** Drops every cue after a stop. */
    public final void resetSubtitleOverlay() {
        clearCues();
        SubtitleSession session = primarySubtitleView;
        if (session != null) {
            session.setPrimaryVisible(false);
        }
    }

    /** Forgets the pending track choices and overrides after a stop. */
    public final void resetTrackSelection() {
        audioTrackIndex = null;
        primarySubtitleIndex = null;
        closedCaptionTrackId = null;
        lastAudioTrackMapping = null;
        PlayerTrackSelector selector = trackSelector;
        // Overrides are cleared; disabled track types are kept.
        selector.parametersHolder.setTrackParams(new TrackParams(new TrackParamsBuilder(selector.getParameters()).clearOverrides()));
    }

    /** A new player is starting: the periodic state update of the old one stops. */
    public final void resetPlaybackState() {
        PlayerTask task = stateUpdateTask;
        if (task != null) {
            mainHandler.removeCallbacks(task);
        }
        stateUpdateTask = null;
        userPausedWhileReady = false;
    }

    /** The new player's renderers differ, so its audio track mapping is reported afresh. */
    public final void onPlayerBuilt() {
        lastAudioTrackMapping = null;
    }

    /** Restarts the once-per-item error recoveries. */
    public final void resetErrorRecovery() {
        streamRetryCount = 0;
        reclaimedRetryCount = 0;
        audioRetried = false;
        tunnelingRetried = false;
        iecRetried = false;
        stereoDownmixRetried = false;
    }

    /**
     * The same work as resetErrorRecovery, called by suspendToBackground.
     */
    public final void resetErrorState() {
        resetErrorRecovery();
    }

    /** Before switching the display for a new item: the surface's frame-rate hint is dropped. */
    public final void prepareDisplaySwitch() {
        clearFrameRateOverride();
        lastPlayedAtMs = 0L;
    }

    /** Asks for the display mode of a deferred start; the state shows buffering while it waits. */
    public final void requestDisplayMode() {
        sendState();
    }

    /** Detaches the old player's subtitle view, live sync and audio effects before it is released. */
    public final void detachPlayerResources() {
        SubtitleSession session = primarySubtitleView;
        if (session != null) {
            // The session leaves the container before clearSubtitleRenderer releases it.
            containerView.removeView(session);
        }
        clearSubtitleRenderer();
        clearPendingRendererState();
        closeAudioEffectSession();
    }

    /** Forgets what the released player reported: video size, overlay latch, audio session. */
    public final void resetPlayerFields() {
        videoWidth = 0;
        videoHeight = 0;
        pixelWidthHeightRatio = 1.0F;
        topOverlayHidden = false;
        audioSessionId = 0;
        lastAudioTrackMapping = null;
    }

    /** Reports the state after the error shown was cleared. */
    public final void refreshErrorView() {
        sendState();
    }

    /** Places the black overlays for a new item. */
    public final void updateOverlays() {
        layoutBottomOverlay(this);
    }

    /** Applies the item's audio settings: the stereo downmix and the audio effects. */
    public final void applyAudioSettings() {
        // A latched passthrough downmix is kept as well.
        setStereoDownmix(downmixToStereo || isMuted || stereoDownmixLatched);
        applyAudioEffects();
    }

    /**
     * Reapplies language, text and tunneling settings for a new source.
     */
    public final void applyTrackPreferences() {
        updateTrackSelectionParameters();
    }

    /**
     * Sets the ASS visibility and reports the renderer mode for a new source.
     */
    public final void applySubtitlePreferences() {
        applySubtitleRendererMode();
    }

    /**
     * A crop change lays the video out again.
     */
    public final void applyCropRect() {
        applyVideoLayout();
    }

    /**
     * A zoom change lays the video out again.
     */
    public final void applyZoomMode() {
        applyVideoLayout();
    }

    /** Drops the surface's frame-rate hint and gives the window its own display mode back. */
    public final void resetDisplayRate() {
        clearFrameRateOverride();
        clearDisplayModeOverride();
    }

    /** Gives the window back the display mode it preferred before this view switched it. */
    public final void clearDisplayModeOverride() {
        // Nothing to give back when no switch was recorded.
        if (targetDisplayModeId == null) {
            return;
        }
        Activity activity = findActivity();
        Window window = activity != null ? activity.getWindow() : null;
        if (window != null) {
            WindowManager.LayoutParams attrs = window.getAttributes();
            // 0 is written when no preference was saved.
            attrs.preferredDisplayModeId = maxHeight != null ? maxHeight : 0;
            window.setAttributes(attrs);
        }
        targetDisplayModeId = null;
        isDisplayModeChanging = false;
        currentDisplayMode = null;
    }

    /**
     * The same work as resetDisplayMode, called by suspendToBackground.
     */
    public final void restoreDisplayMode() {
        resetDisplayMode();
    }

    /** Opens the audio-effect session of the player's audio session for outside equalisers, once per session. */
    public final void applyAudioEffects() {
        int sessionId = audioSessionId;
        // Nothing happens while effects are off, without a positive session, or when that session
        // is already open.
        if (!audioEffectsEnabled || sessionId <= 0 || appliedAudioSessionId == sessionId) {
            return;
        }
        // The previous session is closed before the new one opens.
        closeAudioEffectSession();
        try {
            Intent intent = new Intent(AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION);
            intent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, sessionId);
            intent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, context.getPackageName());
            intent.putExtra(AudioEffect.EXTRA_CONTENT_TYPE, AudioEffect.CONTENT_TYPE_MOVIE);
            context.sendBroadcast(intent);
        } catch (Throwable t) {
        }
        appliedAudioSessionId = sessionId;
    }

    /**
     * Opens the effect session when setPlayerOptions turns effects on.
     */
    public final void enableAudioEffects() {
        applyAudioEffects();
    }

    /**
     * Closes the effect session when setPlayerOptions turns effects off.
     */
    public final void disableAudioEffects() {
        closeAudioEffectSession();
    }

    /**
     * A boost change opens the effect session if it is not open yet.
     */
    public final void updateAudioEffects() {
        applyAudioEffects();
    }

    /** Whether the audio sink downmixes to stereo now (asked, or latched after a passthrough failure). */
    public final boolean effectiveStereoDownmix() {
        return stereoDownmixEnabled || stereoDownmixLatched;
    }

    /** Passthrough went silent: downmix to stereo from now on and play the item again (once). */
    public final void recoverPassthroughSilence(String codec) {
        // Posted on mainHandler, so it runs on the main looper whatever thread reports the
        // silence.
        mainHandler.post(() -> {
            // While the latch is set, or without a source, later reports do nothing.
            if (stereoDownmixLatched || mediaUrl == null) {
                return;
            }
            stereoDownmixLatched = true;
            setStereoDownmix(true);
            PlayerEventChannel.sendEvent(MapsKt.mapOf(new Pair("event", "stereoDownmixLatched"), new Pair("codec", codec)));
            long position = player.getCurrentPosition();
            // The item restarts at its current position, so the downmix takes effect.
            restartPlayback(position < 0L ? 0L : position, player.getPlayWhenReady());
        });
    }

    /** A profile 7 video track was stripped or converted for playback: Dart hears of it. */
    public final void onDoviCompatReport(DoviCompatReport report) {
        PlayerEventChannel.sendEvent(MapsKt.mapOf(new Pair("event", "doviCompatReport"), new Pair("action", report.action),
                new Pair("codecs", report.codecs)));
    }

    /** Plays the item again so a changed tunneling setting takes effect. */
    public final void reloadPlayer() {
        updateTrackSelectionParameters();
        // Without a source only the parameters change.
        if (mediaUrl != null) {
            long position = player.getCurrentPosition();
            restartPlayback(position < 0L ? 0L : position, player.getPlayWhenReady());
        }
    }

    /** Applies the subtitle delay to the ASS subtitle view, as applySubtitleRendererMode does. */
    public final void refreshSubtitleTiming() {
        SubtitleSession session = primarySubtitleView;
        if (session != null) {
            // Zero offset without an external subtitle.
            session.setTimeOffsetUs(externalSubtitle == null ? 0L : subtitleDelayMs * 1000L);
        }
    }

    /** Draws the subtitle lines again. */
    public final void refreshSecondarySubtitles() {
        secondarySubtitleOverlay.invalidateCues();
    }

    /** Renders the ASS subtitle view again at the player's position, with the new offset. */
    public final void refreshSubtitleOffset() {
        SubtitleSession session = primarySubtitleView;
        long position = player.getCurrentPosition();
        if (session != null && position >= 0L) {
            session.seekTo(position * 1000L);
        }
    }

    /** Shows the video view again after it was hidden in the background. */
    public final void prepareVideoSurface() {
        videoView.setVisibility(Intrinsics.areEqual(mediaType, "audio") ? View.GONE : View.VISIBLE);
        if (videoView instanceof SurfaceView) {
            ((SurfaceView) videoView).getHolder().setFormat(PixelFormat.OPAQUE);
        }
    }

    /** Loads the item again on the new player, paused at the position it had. */
    public final void restoreSource() {
        Map extras = extraParams;
        // Nothing is replayed after a stop or before the first source.
        if (extras == null) {
            return;
        }
        Map modified = new LinkedHashMap(extras);
        modified.put("startPositionMs", lastPositionMs);
        modified.put("autoPlay", Boolean.FALSE);
        applyMediaOptions(modified);
    }

    /** A frame grab answers from its own callback; nothing is scheduled that could be cancelled. */
    public final void cancelLetterboxDetection() {
    }

    /** After a release the view is ready for the next item: what the player reported is forgotten. */
    public final void restorePlayer() {
        resetPlayerFields();
        sendState();
    }

    /** Brings a suspended view back with a new player, before its item is applied again. */
    public final void releaseForRestart() {
        // The same steps as the first half of resumeFromBackground, without track or renderer
        // settings.
        isSuspended = false;
        wasSuspended = false;
        prepareVideoSurface();
        player = buildPlayer();
        hasLoadedMedia = false;
    }

    /** Retries the pending primary subtitle selection, and notes a live window once the timeline shows one. */
    public final void onTimelineUpdated() {
        applySecondarySubtitleSelection();
        TimelineWindow window = getCurrentWindow();
        if (window != null && window.isLive()) {
            // The flag is only ever set to true here, never back.
            isLive = true;
        }
    }

    /** Whether a start is still waiting for the display, so the tracks are not there yet. */
    public final boolean isRestoringTracks() {
        return controller != null;
    }

    /** After a seek the secondary line is drawn again for the new position. */
    public final void handlePositionDiscontinuity() {
        lastPositionMs = player.getCurrentPosition();
        secondarySubtitleOverlay.invalidateCues();
    }

    /** On a timeline change: loads the secondary subtitle for the item unless it is loaded already. */
    public final void selectSecondarySubtitleTrack() {
        if (secondarySubtitleTrackId != null || secondarySubtitleUrl != null) {
            SecondarySubtitleLoad load = secondarySubtitleLoad;
            // Loads when there is no load yet or when the load belongs to another item: a load of
            // generation 3 while the item is 4 is repeated.
            if (load == null || load.mediaGeneration == null || load.mediaGeneration != getMediaGeneration()) {
                loadSecondarySubtitle();
            }
        }
    }

    /** Selects the pending primary subtitle (an external file by url, else the 1-based index) and reports it. */
    public final void applySecondarySubtitleSelection() {
        Integer index = primarySubtitleIndex;
        if (index == null) {
            return;
        }
        String url = externalSubtitleUrl;
        boolean external = url != null && !StringsKt.isBlank(url);
        TrackRef track;
        if (external) {
            track = findExternalSubtitleTrack(url);
        } else {
            ArrayList tracks = getSelectableTracks(C.TRACK_TYPE_TEXT);
            // The index is 1-based, as getTrackInfo numbers it.
            track = index > 0 && index <= tracks.size() ? (TrackRef) tracks.get(index - 1) : null;
        }
        // Not among the tracks yet: tried again on the next timeline change.
        if (track == null) {
            return;
        }
        boolean selected = trySelectTrack(3, track);
        if (selected) {
            // The codec text goes into primarySubtitleUrl, which hasAssSubtitles and the
            // renderer-mode event read.
            primarySubtitleUrl = primarySubtitleCodec;
            primarySubtitleExternal = external;
            primarySubtitleForced = Boolean.TRUE.equals(primarySubtitleIsBitmap);
            subtitlesEnabled = true;
            secondarySubtitleOverlay.setEnabled(true);
            applySubtitleRendererMode();
        }
        // Reported whether or not the selection worked.
        sendSubtitleSelection(index, external ? "external" : "index", selected);
    }

    /**
     * Loads the secondary subtitle file for the current item on a worker thread and shows its cues at
     * the player's position less the secondary delay; a file that cannot be read or parsed sends the
     * secondarySubtitleError event. An embedded secondary track has no file and shows nothing here.
     */
    public final void loadSecondarySubtitle() {
        // The new token is installed before the URL check, so an embedded-only source still ends
        // any earlier cue loop.
        SecondarySubtitleLoad load = new SecondarySubtitleLoad(getMediaGeneration());
        secondarySubtitleLoad = load;
        String url = secondarySubtitleUrl;
        if (url == null) {
            return;
        }
        Uri uri = toUri(url);
        String mimeType = resolveSubtitleMimeType(secondarySubtitleCodec);
        if (mimeType == null) {
            // Without a known codec, the file extension decides: "movie.en.srt" gives "srt" and
            // application/x-subrip.
            mimeType = resolveSubtitleMimeType(StringsKt.substringAfterLast(url, '.', ""));
        }
        String sampleMimeType = mimeType;
        new Thread(() -> {
            try {
                byte[] data;
                // Addresses with the file scheme or no scheme are read from the path; all others
                // are opened as URLs.
                try (InputStream in = "file".equals(uri.getScheme()) || uri.getScheme() == null
                        ? new java.io.FileInputStream(uri.getPath()) : new java.net.URL(url).openStream()) {
                    data = ByteStreamsKt.readBytes(in);
                }
                androidx.media3.common.Format format = new androidx.media3.common.Format.Builder()
                        .setSampleMimeType(sampleMimeType).build();
                androidx.media3.extractor.text.DefaultSubtitleParserFactory factory = new androidx.media3.extractor.text.DefaultSubtitleParserFactory();
                // An unknown type or one the parser factory cannot read fails as an IOException.
                if (sampleMimeType == null || !factory.supportsFormat(format)) {
                    throw new java.io.IOException("Unsupported secondary subtitle format: " + secondarySubtitleCodec);
                }
                List<androidx.media3.extractor.text.CuesWithTiming> cues = new ArrayList<>();
                // allCues collects every cue with its timing into one list.
                factory.create(format).parse(data, androidx.media3.extractor.text.SubtitleParser.OutputOptions.allCues(), cues::add);
                // The cues are shown on the main thread, bound to this load's token.
                mainHandler.post(() -> showSecondaryCues(load, cues));
            } catch (Throwable e) {
                java.io.IOException error = e instanceof java.io.IOException ? (java.io.IOException) e : new java.io.IOException(e.getMessage(), e);
                // Any failure becomes an IOException handed to a kind-11 TaskRunnable on
                // mainHandler.
                mainHandler.post(new TaskRunnable(error, 11));
            }
        }, "SecondarySubtitleLoad").start();
    }

    /** Shows the secondary cues of the position, four times a second, while this load is the current one. */
    private void showSecondaryCues(SecondarySubtitleLoad load, List<androidx.media3.extractor.text.CuesWithTiming> cues) {
        if (secondarySubtitleLoad != load || isReleased || secondarySubtitleUrl == null) {
            return;
        }
        // For example position 10000 ms with a 500 ms delay gives 9500000 µs.
        long positionUs = (player.getCurrentPosition() - secondarySubtitleDelayMs) * 1000L;
        List shown = new ArrayList();
        for (androidx.media3.extractor.text.CuesWithTiming timed : cues) {
            // A cue shows while start <= position < end, or from its start on when it has no end.
            if (timed.startTimeUs <= positionUs && (timed.endTimeUs == C.TIME_UNSET || positionUs < timed.endTimeUs)) {
                shown.addAll(timed.cues);
            }
        }
        // Redraws only when the visible cues change.
        if (!shown.equals(secondarySubtitleOverlay.secondaryCues)) {
            secondarySubtitleOverlay.secondaryCues = shown;
            secondarySubtitleOverlay.invalidateCues();
        }
        // Runs again every 250 ms; the token check at the top ends the loop.
        mainHandler.postDelayed(() -> showSecondaryCues(load, cues), 250L);
    }

    /** Reports a video track that this device cannot play: the event videoUnsupported with the codec. */
    public static void reportUnsupportedVideo(ExoPlayerView view) {
        for (Object item : view.player.getCurrentTracks().groups) {
            TrackGroupInfo info = (TrackGroupInfo) item;
            if (info.group.type != C.TRACK_TYPE_VIDEO || info.length == 0) {
                continue;
            }
            boolean supported = false;
            for (int i = 0; i < info.length; i++) {
                // A group counts as supported when any of its tracks is.
                supported |= info.getTrackSupport(i);
            }
            if (!supported) {
                Format format = info.getFormat(0);
                // The codec is the codecs string, else the MIME type, else "".
                String codec = format.codecs != null ? format.codecs : format.sampleMimeType;
                PlayerEventChannel.sendEvent(MapsKt.mapOf(new Pair("event", "videoUnsupported"),
                        new Pair("codec", codec != null ? codec : "")));
                // Only the first unsupported video group is reported.
                return;
            }
        }
    }

    /** Lays the video out at a size (-1 fills the container), centred; the subtitles follow it only for ASS. */
    public static void layoutVideoViews(ExoPlayerView view, FrameLayout.LayoutParams videoParams,
            FrameLayout.LayoutParams overlayParams, int width, int height) {
        // The video is centred at the given size.
        view.applyLayoutParams(view.videoView, videoParams, width, height, 17, 0, 0);
        if (view.hasAssSubtitles()) {
            view.applyLayoutParams(view.subtitleView, overlayParams, width, height, 17, 0, 0);
        } else {
            view.applyLayoutParams(view.subtitleView, overlayParams, -1, -1, 17, 0, 0);
        }
    }

    /** Gives a view its size, gravity and margins. */
    public final void applyLayoutParams(View view, FrameLayout.LayoutParams params, int width, int height, int gravity,
            int leftMargin, int topMargin) {
        params.width = width;
        params.height = height;
        params.gravity = gravity;
        params.leftMargin = leftMargin;
        params.topMargin = topMargin;
        // setLayoutParams asks for a new layout pass.
        view.setLayoutParams(params);
    }

    /**
     * The picture's content rectangle in video pixels: rows and columns at the edges whose pixels are
     * all near black are bars. Null when there are no bars or the frame is all black.
     */
    public final CropRect cropBitmapToContent(Bitmap bitmap, int videoWidth, int videoHeight) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int top = 0;
        // Dark rows are trimmed from the top; an all-dark frame returns null.
        while (top < h && isDarkLine(pixels, w, top * w, 1, w)) {
            top++;
        }
        if (top == h) {
            return null;
        }
        int bottom = h - 1;
        while (bottom > top && isDarkLine(pixels, w, bottom * w, 1, w)) {
            bottom--;
        }
        int left = 0;
        // Columns are tested only across the content rows found above.
        while (left < w && isDarkLine(pixels, w, top * w + left, w, bottom - top + 1)) {
            left++;
        }
        int right = w - 1;
        while (right > left && isDarkLine(pixels, w, top * w + right, w, bottom - top + 1)) {
            right--;
        }
        // A frame without bars gives null.
        if (top == 0 && left == 0 && bottom == h - 1 && right == w - 1) {
            return null;
        }
        // Bitmap pixels are scaled to video pixels: for a 1280x720 copy of 1920x1080 video,
        // content rows 90 to 629 give top 135 and height 810.
        float sx = (float) videoWidth / w;
        float sy = (float) videoHeight / h;
        return new CropRect(Math.round((right - left + 1) * sx), Math.round((bottom - top + 1) * sy),
                Math.round(left * sx), Math.round(top * sy));
    }

    /** Whether every pixel of a line (from start, count pixels step apart) is near black. */
    private static boolean isDarkLine(int[] pixels, int width, int start, int step, int count) {
        for (int i = 0; i < count; i++) {
            int c = pixels[start + i * step];
            // A pixel is dark when red, green and blue are all 24 or less; alpha is ignored.
            if (((c >> 16) & 0xFF) > 24 || ((c >> 8) & 0xFF) > 24 || (c & 0xFF) > 24) {
                return false;
            }
        }
        return true;
    }

    /** The source's MIME type from its container, else its address's extension; null when unknown. */
    public final String resolveMimeType(String url, String container, String mediaType) {
        String type = container;
        if (type == null) {
            String path = Uri.parse(url).getPath();
            // The container wins over the address. Otherwise the lower-cased extension after the
            // last dot is used, so "/v/movie.MKV" gives "mkv", and a path without a dot gives "".
            type = path != null && path.contains(".") ? StringsKt.substringAfterLast(path, '.', "").toLowerCase(Locale.ROOT) : "";
        }
        switch (type) {
            case "m3u8":
            case "hls":
                return "application/x-mpegURL";
            case "mpd":
            case "dash":
                return "application/dash+xml";
            case "mp4":
            case "m4v":
            case "mov":
                return "video/mp4";
            case "mkv":
            case "matroska":
                return "video/x-matroska";
            case "webm":
                return "video/webm";
            case "ts":
                return "video/mp2t";
            case "wav":
                return "audio/wav";
            case "mp3":
                return "audio/mpeg";
            case "m4a":
                return "audio/mp4";
            case "flac":
                return "audio/flac";
            default:
                // Unknown names, and the empty text, give null.
                return null;
        }
    }
}
