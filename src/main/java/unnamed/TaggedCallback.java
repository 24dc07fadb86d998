/*
 * Many unrelated single-method callbacks are bundled into one class. Each instance carries two
 * untyped payloads and an integer tag, and each interface method casts first and second to the
 * types it expects and dispatches on the tag. A payload of the wrong type surfaces as a
 * ClassCastException only when the method runs, not at construction. The branches cover
 * media-session queue, track and surface commands and controller command updates. They also cover
 * installation-token requests chained through tasks, codec scoring, renderer lists, component
 * version values and named method calls answered through a MethodResult. Several branches create
 * new instances or tagged helpers with other tags, which chains work into later callbacks.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.media.MediaCodecInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.os.Trace;
import android.text.TextUtils;
import android.view.Surface;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.util.Log;
import androidx.media3.common.util.Util;
import androidx.media3.session.SessionResult;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import org.landetec.androidtv.MainActivity;
import org.landetec.androidtv.LandetecApplication;

// Shared callback object; the tag selects which behaviour each method runs.
public final class TaggedCallback implements MethodCallHandler, ComponentProvider, ListenerIterationCallback, ListenerEvent, ValueConsumer, FormatReaderFactory, TaskContinuation, TaskCompleteListener, RenderersProvider, ControllerTask, SessionRemoteTask, SessionPlayerTask, DecoderScorer, SourceChainStep {
    /**
     * The first payload; its type depends on the method and tag, for example a LegacySessionStub
     * in onRemoveQueueItem2 but a TokenFetcher in onTaskResult.
     */
    public final Object first;
    public final Object second;
    /**
     * Read only by methods that switch on it; matchDecoder, onMessageHandled, getSupportedFormats,
     * onBindListener and createRenderers ignore it.
     */
    public final int tag;

    /**
     * Stores the payloads as given, with no type checks, so mistakes show up only at dispatch.
     */
    public TaggedCallback(Object first, Object second, int tag) {
        this.tag = tag;
        this.first = first;
        this.second = second;
    }

    /**
     * Tag 22 runs a stored player command on the session's player. Any other tag removes the first
     * timeline window whose media ID equals the queue item's.
     */
    @Override
    public final void onRemoveQueueItem2(RemoteControllerInfo controllerInfo) {
        LegacySessionStub stub = (LegacySessionStub) this.first;
        switch (this.tag) {
            case 22:
                ((SessionPlayerCommand) this.second).run(stub.session.player);
                return;
            default:
                String mediaId = ((QueueItem) this.second).mediaId;
                // TextUtils.isEmpty covers both null and empty IDs, which are rejected with a
                // warning instead of matching windows.
                if (TextUtils.isEmpty(mediaId)) {
                    Log.w("MediaSessionLegacyStub", "onRemoveQueueItem(): Media ID shouldn't be null");
                    return;
                }
                SessionPlayer player = stub.session.player;
                // Finding the index needs the timeline, so without COMMAND_GET_TIMELINE nothing is
                // removed.
                if (!player.isCommandAvailable(Player.COMMAND_GET_TIMELINE)) {
                    Log.w("MediaSessionLegacyStub", "Can't remove item by ID without COMMAND_GET_TIMELINE being available");
                    return;
                }
                PlaybackTimeline timeline = player.getCurrentTimeline();
                // One TimelineWindow is passed to every getWindow call instead of allocating a new
                // one per index.
                TimelineWindow window = new TimelineWindow();
                for (int i = 0; i < timeline.getWindowCount(); i++) {
                    if (TextUtils.equals(timeline.getWindow(i, window, 0L).mediaItem.mediaId, mediaId)) {
                        // Only the first match is removed and the loop stops. With IDs [a, b, a]
                        // and mediaId a, only index 0 goes; no match means no change.
                        player.removeMediaItem(i);
                        return;
                    }
                }
                return;
        }
    }

    /**
     * Tag 24 applies track selection parameters with overrides remapped to current groups. Tag 25
     * hands a controller to a live session, and tag 26 sets or clears the video surface. Other
     * tags forward a load event to a SessionEventListener.
     */
    @Override
    public final void accept(Object obj) {
        switch (this.tag) {
            case 24:
                TrackSelectionParams params = (TrackSelectionParams) this.second;
                SessionPlayer player = (SessionPlayer) obj;
                OverrideMap overrides = params.overrides;
                // Overrides are rebuilt only when some exist; otherwise the parameters reach the
                // player unchanged.
                if (!overrides.isEmpty()) {
                    TrackSelectionParamsBuilder builder = params.buildUpon().clearOverrides();
                    Iterator iterator = overrides.valuesView().unmodifiableIterator();
                    while (iterator.hasNext()) {
                        TrackOverride override = (TrackOverride) iterator.next();
                        TrackGroupRef group = override.group;
                        TrackGroupRef current = ((SessionCore) this.first).state.groupsById.get(group.id);
                        // An override is moved onto the session's current group with the same id
                        // only when both have the same track count, so its track indices still
                        // fit. Three tracks against three uses the current group; three against
                        // two keeps the original override.
                        if (current != null && override.group.trackCount == current.trackCount) {
                            builder.addOverride(new TrackOverride(current, override.trackIndices));
                        } else {
                            builder.addOverride(override);
                        }
                    }
                    params = builder.build();
                }
                player.setTrackSelectionParameters(params);
                return;
            case 25:
                RemoteControllerInfo controllerInfo = (RemoteControllerInfo) this.second;
                SessionHandle handle = ((SessionCore) this.first).sessionRef.get();
                // A null or released session skips the hand-off; both paths just return.
                if (handle != null && !handle.isReleased()) {
                    handle.handleController(controllerInfo, false);
                    return;
                }
                return;
            case 26:
                SessionCore core = (SessionCore) this.first;
                // getClass() throws NullPointerException when the session reference is empty,
                // before any surface change is made.
                core.sessionRef.get().getClass();
                Surface surface = (Surface) this.second;
                // A null surface clears both the player's output and core.videoSurface, keeping
                // the cached wrapper in step with the player.
                if (surface == null) {
                    ((SessionPlayer) obj).setVideoOutput(null);
                    core.videoSurface = null;
                    return;
                } else {
                    VideoSurface videoSurface = new VideoSurface(surface);
                    core.videoSurface = videoSurface;
                    ((SessionPlayer) obj).setVideoOutput(videoSurface);
                    return;
                }
            default:
                // first holds a CallArgs pair whose two values become the event's first two
                // arguments, and the load data comes from second.
                CallArgs callArgs = (CallArgs) this.first;
                ((SessionEventListener) obj).onEvent(callArgs.first, (EventTarget) callArgs.second, (LoadEventData) this.second);
                return;
        }
    }

    /**
     * The listener argument is cast per tag, so callers must pass the listener type that matches
     * the tag.
     */
    @Override
    public final void onCallbackComplete(Object obj) {
        // Tags 3 to 5 forward to an AnalyticsListener.
        switch (this.tag) {
            case 3:
                ((AnalyticsListener) obj).onLoadData((EventTime) this.first, (LoadEventData) this.second);
                return;
            case 4:
                ((AnalyticsListener) obj).onCounters((EventTime) this.first, (EventCounters) this.second);
                return;
            case 5:
                ((AnalyticsListener) obj).onException((EventTime) this.first, (Exception) this.second);
                return;
            // Any other tag expects a player listener, the media item in first and the reason (an
            // Integer) in second.
            default:
                ((Player.Listener) obj).onMediaItemTransition((MediaItem) this.first, (Integer) this.second);
                return;
        }
    }

    /**
     * Tag 20 passes a new player-info snapshot to the controller. Other tags apply new session and
     * player command sets and notify only about what actually changed.
     */
    @Override
    public final void onStateChanged(ControllerImpl controller) {
        switch (this.tag) {
            case 20:
                controller.onPlayerInfoChanged((PlayerInfoSnapshot) this.first, (InfoUpdateFlags) this.second);
                return;
            default:
                SessionCommandSet sessionCommands = (SessionCommandSet) this.first;
                PlayerCommandSet playerCommands = (PlayerCommandSet) this.second;
                ControllerHost host = controller.host;
                // Updates that arrive while the controller is disconnected are dropped.
                if (!controller.isConnected()) {
                    return;
                }
                boolean playerCommandsEqual = Objects.equals(controller.sessionPlayerCommands, playerCommands);
                boolean sessionCommandsEqual = Objects.equals(controller.sessionCommands, sessionCommands);
                // When both incoming sets equal the stored ones, nothing is assigned and no event
                // fires.
                if (!playerCommandsEqual || !sessionCommandsEqual) {
                    // Assigned even when only player commands differ; storing an equal set has no
                    // visible effect.
                    controller.sessionCommands = sessionCommands;
                    boolean availableCommandsChanged = false;
                    if (!playerCommandsEqual) {
                        controller.sessionPlayerCommands = playerCommands;
                        PlayerCommandSet previousAvailable = controller.availablePlayerCommands;
                        // Available commands are recomputed from the session's player commands and
                        // the controller's local ones. The change flag compares this result with
                        // the previous one, so a session change can leave it false.
                        controller.availablePlayerCommands = controller.combineCommands(playerCommands, controller.localPlayerCommands);
                        availableCommandsChanged = !controller.availablePlayerCommands.equals(previousAvailable);
                    }
                    boolean layoutChanged = false;
                    boolean resolvedLayoutChanged = false;
                    // Both layouts are rebuilt when session commands or the combined available
                    // commands changed, because both sets feed buildLayout and resolveLayout.
                    if (!sessionCommandsEqual || availableCommandsChanged) {
                        ButtonList previousLayout = controller.layout;
                        ButtonList previousResolvedLayout = controller.resolvedLayout;
                        controller.layout = ControllerImpl.buildLayout(controller.baseButtons, controller.buttonSource, sessionCommands, controller.availablePlayerCommands, controller.buttonOptions);
                        // resolveLayout reads controller.layout, so it must run after the layout
                        // is rebuilt just above.
                        controller.resolvedLayout = ControllerImpl.resolveLayout(controller.layout, controller.buttonSource, controller.buttonOptions, sessionCommands, controller.availablePlayerCommands, controller.connectionState());
                        layoutChanged = !controller.layout.equals(previousLayout);
                        resolvedLayoutChanged = !controller.resolvedLayout.equals(previousResolvedLayout);
                    }
                    // The available-commands change is queued on the listener set rather than
                    // delivered inline.
                    if (availableCommandsChanged) {
                        controller.listeners.queueEvent(Player.EVENT_AVAILABLE_COMMANDS_CHANGED, new ControllerEvent(controller, 0));
                    }
                    if (!sessionCommandsEqual) {
                        host.getClass();
                        // checkState rejects the call unless it runs on the host handler's looper,
                        // before the listener is touched.
                        Checks.checkState(Looper.myLooper() == host.handler.getLooper());
                        ControllerListenerHolder listenerHolder = host.listener;
                        listenerHolder.callback.onCommandsChanged(listenerHolder.owner, false);
                    }
                    if (resolvedLayoutChanged) {
                        host.getClass();
                        Checks.checkState(Looper.myLooper() == host.handler.getLooper());
                        host.listener.getClass();
                    }
                    if (layoutChanged) {
                        host.getClass();
                        Checks.checkState(Looper.myLooper() == host.handler.getLooper());
                        // The layout notification comes last, after the command notifications.
                        host.listener.onLayoutChanged();
                    }
                }
                return;
        }
    }

    /**
     * Tag 10 runs after a first task: on success its string result is carried into an
     * installation-ID fetch, continued by a new instance with tag 11. Other tags, 11 included,
     * take the fetched installation token and send a token request for the entity in second.
     */
    @Override
    public final Object onTaskResult(TaskHandle task) {
        TokenFetcher fetcher = (TokenFetcher) this.first;
        switch (this.tag) {
            case 10:
                ExecutorService executorService = (ExecutorService) this.second;
                fetcher.getClass();
                if (task.isSuccessful()) {
                    String id = (String) task.getResult();
                    // The ID fetch continues on a new single-thread executor. The final success
                    // step runs on the ExecutorService held in second.
                    return ((InstallationsImpl) ((InstallationsApi) fetcher.installations)).fetchId().continueWithTask(Executors.newSingleThreadExecutor(new NamedThreadFactory("Firebase-Messaging-Network-Io")), new TaggedCallback(fetcher, id, 11)).onSuccessTask(executorService, new TaggedTaskStep(id, 5));
                }
                // The returned task fails with the original exception if there is one, otherwise
                // with an ExecutionException wrapping a generic RuntimeException.
                return TaskUtils.forException(task.getException() != null ? task.getException() : new ExecutionException(new RuntimeException("Unexpected Error")));
            default:
                String entity = (String) this.second;
                AppInstance app = (AppInstance) fetcher.app;
                if (task.isSuccessful()) {
                    String token = ((InstallationToken) task.getResult()).token;
                    // checkNotDeleted runs before the app options are read and again before the
                    // application ID is taken.
                    app.checkNotDeleted();
                    AppOptions options = app.options;
                    String apiKey = options.apiKey;
                    app.checkNotDeleted();
                    String applicationId = options.applicationId;
                    String key = AppKeys.keyFor(app);
                    // The request bundles the app key, application ID, API key, the entity string
                    // from second and the installation token.
                    TokenRequest request = new TokenRequest(key, applicationId, apiKey, entity, token);
                    RpcClient rpc = (RpcClient) fetcher.rpc;
                    rpc.getClass();
                    // The builder gets the token feature, a tag-12 call that performs the request
                    // and a fixed method key; doRequest then returns the task.
                    RequestBuilder builder = RequestBuilder.builder();
                    builder.features = new ApiFeature[]{FeatureSet.TOKEN_FEATURE};
                    builder.call = new TaggedRpcCall(rpc, request, 12);
                    builder.methodKey = 39001;
                    return rpc.doRequest(0, builder.build());
                }
                return TaskUtils.forException(task.getException() != null ? task.getException() : new ExecutionException(new RuntimeException("Unexpected Error")));
        }
    }

    /**
     * Scores a codec 0 when it supports the mime type with the given profile and Integer.MAX_VALUE
     * otherwise, so in ascending order unsupported codecs come last.
     */
    @Override
    public final int matchDecoder(MediaCodecInfo mediaCodecInfo) {
        CodecProfile profile = (CodecProfile) this.second;
        String mimeType = (String) this.first;
        // Throws NullPointerException for a null profile before the codec is queried.
        profile.getClass();
        return CodecUtils.supportsType(mediaCodecInfo, mimeType, profile) ? 0 : Integer.MAX_VALUE;
    }

    /**
     * Ignores the task's outcome and finishes the stored intent on the messaging service whether
     * the task succeeded or failed.
     */
    @Override
    public final void onMessageHandled(TaskHandle task) {
        ((FirebaseMessagingService) this.first).finishTask((Intent) this.second);
    }

    /**
     * Sends one value to the session binder under the caller's sequence number. Tag 15 sends a
     * surface, 16 a media entry and 18 track parameters; any other tag sends playback speed and
     * pitch.
     */
    @Override
    public final void notifyClient(SessionBinder binder, int sequence) throws RemoteException {
        ControllerImpl controller = (ControllerImpl) this.first;
        switch (this.tag) {
            case 15:
                binder.sendSurface(controller.stub, sequence, (Surface) this.second);
                return;
            case 16:
                // The entry bundle is built with the controller's current connection state.
                binder.sendEntry(controller.stub, sequence, ((MediaEntry) this.second).toBundle(controller.connectionState()));
                return;
            case 18:
                binder.sendTrackParams(controller.stub, sequence, ((TrackSelectionParams) this.second).toBundle());
                return;
            default:
                PlaybackSettings settings = (PlaybackSettings) this.second;
                ControllerStub stub = controller.stub;
                // Only speed and pitch go into the bundle, under the PlaybackSettings keys.
                Bundle bundle = new Bundle();
                bundle.putFloat(PlaybackSettings.KEY_SPEED, settings.speed);
                bundle.putFloat(PlaybackSettings.KEY_PITCH, settings.pitch);
                binder.sendPlaybackParams(stub, sequence, bundle);
                return;
        }
    }

    /**
     * Always returns one reader. It is a decoding reader when the decoder factory supports the
     * format, otherwise a fallback reader built from the format.
     */
    @Override
    public final FormatReader[] getSupportedFormats() {
        FormatReaderSetup setup = (FormatReaderSetup) this.first;
        Format format = (Format) this.second;
        return new FormatReader[]{setup.decoderFactory.supportsFormat(format) ? new DecodingFormatReader(setup.decoderFactory.createDecoder(format), null) : new FallbackFormatReader(0, format)};
    }

    /**
     * Pairs the flags with the collector's recorded event times and delivers them, with the player
     * from second, to an analytics listener.
     */
    @Override
    public final void onBindListener(Object listener, EventFlags flags) {
        EventCollector collector = (EventCollector) this.first;
        ((AnalyticsListener) listener).onEvents((PlayerRef) this.second, new EventsBundle(flags, collector.eventTimes));
    }

    /**
     * Appends a sink renderer after the base provider's renderers, so their indices stay the same
     * and the sink is last. Four base renderers give five, with the sink at index 4.
     */
    @Override
    public final MediaRenderer[] createRenderers(Handler handler, RendererOutput firstOutput, RendererOutput secondOutput, RendererOutput thirdOutput, RendererOutput fourthOutput) {
        MediaRenderer[] renderers = ((BaseRenderersProvider) this.first).createRenderers(handler, firstOutput, secondOutput, thirdOutput, fourthOutput);
        renderers.getClass();
        // The sink renderer uses the looper of the handler that the base renderers received.
        SinkRenderer sinkRenderer = new SinkRenderer(new FrameSinkAdapter((FrameSink) this.second), handler.getLooper());
        int length = renderers.length;
        MediaRenderer[] extendedRenderers = Arrays.copyOf(renderers, length + 1);
        extendedRenderers[length] = sinkRenderer;
        return extendedRenderers;
    }

    /**
     * Tag 1 delegates to a wrapped component factory inside a trace section named by first. Other
     * tags build a LibraryVersion named first, with its value read from the context.
     */
    @Override
    public final Object provideValue(DependencyContainer container) {
        String name = (String) this.first;
        switch (this.tag) {
            case 1:
                TracedComponent component = (TracedComponent) this.second;
                // The finally block ends the trace section even when the factory throws, keeping
                // begin and end paired.
                try {
                    Trace.beginSection(name);
                    return component.factory.provideValue(container);
                } finally {
                    Trace.endSection();
                }
            default:
                LibraryVersionKind versionKind = (LibraryVersionKind) this.second;
                Context context = (Context) container.get(Context.class);
                // Each kind below overwrites this only when its lookup finds something; otherwise
                // the initial value is returned.
                String value = "";
                switch (versionKind.kind) {
                    case 2:
                        ApplicationInfo targetInfo = context.getApplicationInfo();
                        if (targetInfo != null) {
                            value = String.valueOf(targetInfo.targetSdkVersion);
                        }
                        break;
                    case 3:
                        ApplicationInfo minInfo = context.getApplicationInfo();
                        if (minInfo != null) {
                            value = String.valueOf(minInfo.minSdkVersion);
                        }
                        break;
                    // Kind 4 reports the first matching device type in the order tv, watch, auto,
                    // embedded. Embedded is checked only on API 26 and later.
                    case 4:
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            value = "tv";
                            break;
                        }
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            value = "watch";
                            break;
                        }
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            value = "auto";
                            break;
                        }
                        if (Build.VERSION.SDK_INT >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                            value = "embedded";
                        }
                        break;
                    default:
                        // Any other kind reports the installer package name through safeValue; a
                        // null installer leaves the value as initialised.
                        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        if (installerPackageName != null) {
                            value = FirebaseCommonRegistrar.safeValue(installerPackageName);
                        }
                        break;
                }
                return new LibraryVersion(name, value);
        }
    }

    /**
     * Tag 0 answers the background-work methods. Any other tag serves the activity's device and
     * app queries, and unknown or null method names get notImplemented.
     */
    @Override
    public final void onMethodCall(MethodCall call, MethodResult result) {
        switch (this.tag) {
            case 0:
                BackgroundWorkState workState = (BackgroundWorkState) this.first;
                ResultCompleter completer = (ResultCompleterImpl) this.second;
                String method = call.method;
                // getBudget replies with the fixed value 60 and changes no state.
                if (Intrinsics.areEqual(method, "getBudget")) {
                    result.success(60);
                    return;
                }
                boolean permanent = false;
                // Any method other than getBudget and backgroundComplete is answered with
                // notImplemented.
                if (!Intrinsics.areEqual(method, "backgroundComplete")) {
                    result.notImplemented();
                    return;
                }
                Boolean ok = (Boolean) call.argument("ok");
                // A missing ok or permanent argument counts as false.
                boolean okValue = ok != null ? ok.booleanValue() : false;
                Boolean permanentArgument = (Boolean) call.argument("permanent");
                if (permanentArgument != null) {
                    permanent = permanentArgument.booleanValue();
                }
                // The permanent flag is stored and the call answered before the completer receives
                // ok, so the state is already set when completion runs.
                workState.permanent = permanent;
                result.success(null);
                completer.complete(okValue);
                return;
            default:
                MainActivity mainActivity = (MainActivity) this.first;
                ProcessStateTracker tracker = (ProcessStateTracker) this.second;
                ActivityConstants activityConstants = MainActivity.CONSTANTS;
                call.getClass();
                String name = call.method;
                if (name != null) {
                    switch (name) {
                        case "audioCapabilities":
                            result.success(AudioCapabilityProbe.audioCapabilities(mainActivity));
                            return;
                        case "mediaCodecCapabilities":
                            Boolean includeSoftware = (Boolean) call.argument("includeSoftwareDecoders");
                            // includeSoftwareDecoders defaults to false when absent.
                            result.success(CodecCapabilityProbe.codecCapabilities(includeSoftware != null ? includeSoftware.booleanValue() : false));
                            return;
                        case "exitApp":
                            // The reply is sent before the activity finishes and removes its task.
                            result.success(Boolean.TRUE);
                            mainActivity.finishAndRemoveTask();
                            return;
                        case "deviceMemory":
                            Object systemService = mainActivity.getSystemService("activity");
                            systemService.getClass();
                            ActivityManager activityManager = (ActivityManager) systemService;
                            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                            activityManager.getMemoryInfo(memoryInfo);
                            // The reply maps totalMem to a Long and lowRam to a Boolean.
                            result.success(MapsKt.mapOf(new Pair[]{new Pair("totalMem", Long.valueOf(memoryInfo.totalMem)), new Pair("lowRam", Boolean.valueOf(activityManager.isLowRamDevice()))}));
                            return;
                        case "isTvDevice":
                            result.success(DeviceInfo.isTelevision(mainActivity));
                            return;
                        case "buildFingerprint":
                            result.success(Build.FINGERPRINT);
                            return;
                        case "uptimeMillis":
                            result.success(Long.valueOf(SystemClock.uptimeMillis()));
                            return;
                        case "displayCapabilities":
                            String trigger = (String) call.argument("trigger");
                            // The trigger argument defaults to pull when missing.
                            LinkedHashMap displayInfo = CompatUtils.collectDisplayInfo(mainActivity, trigger != null ? trigger : "pull");
                            result.success(displayInfo);
                            return;
                        case "dolbyVisionCodecCapabilities":
                            // Probes without software decoders and reduces the result to three
                            // flags. A key that is absent or not a Boolean yields false.
                            Map capabilities = CodecCapabilityProbe.codecCapabilities(false);
                            Boolean isTrue = Boolean.TRUE;
                            Object dvP5 = capabilities.get("supportsDvP5");
                            boolean supportsDvP5 = Intrinsics.areEqual(dvP5 instanceof Boolean ? (Boolean) dvP5 : null, isTrue);
                            Object dvP7 = capabilities.get("supportsDvP7");
                            boolean supportsDvP7 = Intrinsics.areEqual(dvP7 instanceof Boolean ? (Boolean) dvP7 : null, isTrue);
                            Object dvP8 = capabilities.get("supportsDvP8");
                            boolean supportsDvP8 = Intrinsics.areEqual(dvP8 instanceof Boolean ? (Boolean) dvP8 : null, isTrue);
                            result.success(MapsKt.mapOf(new Pair[]{new Pair("supportsDvP5", Boolean.valueOf(supportsDvP5)), new Pair("supportsDvP7", Boolean.valueOf(supportsDvP7)), new Pair("supportsDvP8", Boolean.valueOf(supportsDvP8))}));
                            return;
                        case "renderer":
                            result.success(LandetecApplication.renderer);
                            return;
                        case "previousExits":
                            // Exit history is gathered on a worker thread given the result, so
                            // this branch returns without replying itself; the reply is left to
                            // the tag-6 task.
                            Thread exitHistoryThread = new WorkerThread(new TaggedTask(tracker, mainActivity, result, 6));
                            exitHistoryThread.setName("exampleapp-exit-history");
                            exitHistoryThread.start();
                            return;
                        case "setProcessState":
                            String state = (String) call.argument("state");
                            // A missing state argument is replaced with empty text before update()
                            // runs, so the tracker never stores null.
                            if (state == null) {
                                state = "";
                            }
                            tracker.state = state;
                            tracker.update();
                            result.success(null);
                            return;
                        case "launchYouTube":
                            String videoId = (String) call.argument("videoId");
                            if (videoId == null) {
                                videoId = "";
                            }
                            boolean launched = false;
                            // Only IDs of exactly 11 letters, digits, underscores or hyphens go on
                            // to launch. Anything else, including a missing ID, answers false
                            // without starting an activity.
                            Pattern videoIdPattern = Pattern.compile("^[a-zA-Z0-9_-]{11}$");
                            videoIdPattern.getClass();
                            if (videoIdPattern.matcher(videoId).matches()) {
                                // On a TV device the TV package is tried first and the other
                                // second; elsewhere the order is reversed.
                                Iterator it = (Intrinsics.areEqual(DeviceInfo.isTelevision(mainActivity), Boolean.TRUE) ? CollectionsKt.listOf(new String[]{"com.google.android.youtube.tv", "com.google.android.youtube"}) : CollectionsKt.listOf(new String[]{"com.google.android.youtube", "com.google.android.youtube.tv"})).iterator();
                                while (it.hasNext()) {
                                    String packageName = (String) it.next();
                                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.youtube.com/watch?v=".concat(videoId))).setPackage(packageName);
                                    intent.getClass();
                                    try {
                                        // The first package whose activity starts ends the loop.
                                        // ActivityNotFoundException moves on to the next, and if
                                        // neither starts, launched stays false.
                                        mainActivity.startActivity(intent);
                                        launched = true;
                                        break;
                                    } catch (ActivityNotFoundException ignored) {
                                    }
                                }
                            }
                            result.success(Boolean.valueOf(launched));
                            return;
                        case "displayHdrTypes":
                            // Display info is collected with the pull trigger, and only its types
                            // entry is returned.
                            Object types = CompatUtils.collectDisplayInfo(mainActivity, "pull").get("types");
                            List typeList = types instanceof List ? (List) types : null;
                            // Falls back to EmptyList.INSTANCE when types is missing or
                            // not a List.
                            result.success(typeList == null ? EmptyList.INSTANCE : typeList);
                            return;
                        default:
                            break;
                    }
                }
                // Null method names and any name not matched above end here.
                result.notImplemented();
                return;
        }
    }

    /**
     * A released session short-circuits to an immediate RESULT_ERROR_SESSION_DISCONNECTED outcome
     * without running the previous step. Otherwise the previous step's future is passed to an
     * async step with the session, controller and the callback in second. Tag 27 uses an item-list
     * callback with step tag 6; others use a single-item callback with step tag 7.
     */
    @Override
    public final Object chainSource(SessionHandle session, RemoteControllerInfo controllerInfo, int index) {
        switch (this.tag) {
            case 27:
                SourceChainStep previousStep = (SourceChainStep) this.first;
                return !session.isReleased() ? Util.transformFutureAsync((ListenableFuture) previousStep.chainSource(session, controllerInfo, index), new TaggedAsyncStep(session, controllerInfo, (ItemListCallback) this.second, 6)) : Futures.immediateFuture(new SessionOutcome(SessionResult.RESULT_ERROR_SESSION_DISCONNECTED));
            default:
                SourceChainStep previous = (SourceChainStep) this.first;
                return !session.isReleased() ? Util.transformFutureAsync((ListenableFuture) previous.chainSource(session, controllerInfo, index), new TaggedAsyncStep(session, controllerInfo, (ItemCallback) this.second, 7)) : Futures.immediateFuture(new SessionOutcome(SessionResult.RESULT_ERROR_SESSION_DISCONNECTED));
        }
    }
}
