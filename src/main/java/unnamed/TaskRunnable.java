/*
 * Runs one of many unrelated small jobs, chosen by kind at construction and applied to target,
 * which each case casts to the type it needs. run() does no thread switching; the transcode
 * cancellation only checks that it is already on the transformer's looper. The longer jobs are
 * loading an emoji font into a MetadataRepo, cancelling the active transcode, rendering one
 * subtitle frame, and resetting bandwidth estimates when the network type changes.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Trace;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.media3.common.C;
import androidx.media3.common.util.GlUtil;
import androidx.media3.common.util.Log;
import androidx.media3.common.util.Util;
import androidx.media3.session.MediaSessionService;
import com.google.common.base.Ascii;

import io.flutter.embedding.engine.FlutterJNI;
import io.github.peerless2012.ass.AssFrame;
import io.github.peerless2012.ass.AssRender;
import io.github.peerless2012.ass.AssTrack;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Locale;
import kotlin.Pair;
import kotlin.collections.MapsKt;

import org.landetec.androidtv.LibretroBridge;
import org.landetec.nativevideo.Media3PlayerActivity;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the case in run(); 0 to 28 each have a branch, and any other value, negative ones
     * included, falls to the default that completes a CompletionTask.
     */
    public final int kind;
    /**
     * The object the chosen case acts on; its runtime type must match that case's cast, otherwise
     * run() throws ClassCastException.
     */
    public final Object target;

    public TaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only case 10 uses these; progress stays -1 unless getProgress returns 2, and status
        // stays 0 when there is no core.
        int progress = -1;
        int status = 0;
        switch (this.kind) {
            // Schedules a DeferredRunnable, built from the same task with kind 1, on the task's
            // scheduler.
            case 0:
                FontRequestTask fontRequestTask = (FontRequestTask) this.target;
                fontRequestTask.scheduler.schedule(new DeferredRunnable(fontRequestTask, 1), true);
                return;
            case 1:
                ((FlutterJNI) ((EngineHolder) this.target).loader.jni).prefetchDefaultFontManager();
                return;
            // noOpTask has no body, so this kind does nothing.
            case 2:
                noOpTask();
                return;
            case 3:
                ((MethodResult) this.target).notImplemented();
                return;
            // Loads an emoji font: fetch it, build a Typeface and a MetadataRepo from the mapped
            // file, then report to the callback; any Throwable goes to onFailed, and finish() runs
            // on both paths.
            case 4:
                FontLoadTask fontLoadTask = (FontLoadTask) this.target;
                synchronized (fontLoadTask.lock) {
                    // A null callback means no one is waiting, so the font is not fetched at all;
                    // the lock is held only for this check.
                    if (fontLoadTask.callback == null) {
                        return;
                    }
                }
                Throwable failure;
                try {
                    FontInfo fontInfo = fontLoadTask.fetchFont();
                    int fontStatus = fontInfo.status;
                    if (fontStatus == 2) {
                        synchronized (fontLoadTask.lock) {
                        }
                    }
                    // Every status other than 0 fails, 2 included after its brief lock acquire;
                    // the exception is caught below and passed to onFailed.
                    if (fontStatus != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + fontStatus + ")");
                    }
                    MetadataRepo metadata;
                    try {
                        int traceLevel = TraceSupport.level;
                        // Three trace sections nest here, each closed in its own finally, so they
                        // stay balanced even when building the typeface or metadata throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        FontFetcher fetcher = fontLoadTask.fetcher;
                        Context context = fontLoadTask.context;
                        // getClass() throws NullPointerException when no fetcher is set, before
                        // any font work starts.
                        fetcher.getClass();
                        FontInfo[] fontInfos = {fontInfo};
                        Trace.beginSection(CommonUtils.traceLabel("TypefaceCompat.createFromFontInfo"));
                        Typeface typeface;
                        try {
                            typeface = TypefaceFactory.IMPL.createFromFontInfo(context, fontInfos, 0);
                        } finally {
                            Trace.endSection();
                        }
                        // Both the mapped buffer and the typeface are required; if either is null
                        // the load fails with Unable to open file.
                        MappedByteBuffer buffer = BufferLoader.map(fontLoadTask.context, fontInfo.uri);
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadata = new MetadataRepo(typeface, MetadataReader.read(buffer));
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }
                    // The callback is read again under the lock because it may have been cleared
                    // while the font loaded; if onLoaded itself throws, the catch below also calls
                    // onFailed.
                    synchronized (fontLoadTask.lock) {
                        FontCallback fontCallback = fontLoadTask.callback;
                        if (fontCallback != null) {
                            fontCallback.onLoaded(metadata);
                        }
                    }
                    fontLoadTask.finish();
                    return;
                } catch (Throwable throwable) {
                    failure = throwable;
                }
                synchronized (fontLoadTask.lock) {
                    FontCallback fontCallback = fontLoadTask.callback;
                    if (fontCallback != null) {
                        fontCallback.onFailed(failure);
                    }
                }
                fontLoadTask.finish();
                return;
            case 5:
                ((ChannelDispatcher) this.target).process();
                return;
            case 6:
                ((ReleaseTask) this.target).release();
                return;
            case 7:
                LibretroBridge.relayCoreShutdown((LibretroBridge) this.target);
                return;
            case 8:
                // Unlike the other cases, target may be null here, and then nothing happens.
                ListenerHolder listenerHolder = (ListenerHolder) this.target;
                if (listenerHolder != null) {
                    listenerHolder.setListener(null);
                }
                return;
            case 9:
                ((Media3PlayerActivity) this.target).finish();
                return;
            // Cancels the active transcode: target is the task id, and a null id matches whichever
            // task is active. task.first holds the id, second the TransformerHolder and third a
            // File that is deleted.
            case 10:
                String taskId = (String) this.target;
                ValueHolder task = TranscodeRegistry.activeTask;
                if (task != null) {
                    String activeTaskId = (String) task.first;
                    if (taskId == null || activeTaskId.equals(taskId)) {
                        // The task is unregistered and cleared before cancelling, so a later
                        // cancel finds no active task and does nothing.
                        TranscodeRegistry.unregister(task);
                        TranscodeRegistry.activeTask = null;
                        TransformerHolder transformerHolder = (TransformerHolder) task.second;
                        Looper looper = transformerHolder.looper;
                        // Transformer calls must run on its own looper; from another thread
                        // Checks.fail is called instead, after the task was already unregistered.
                        if (Looper.myLooper() == looper) {
                            TransformerCore transformerCore = transformerHolder.core;
                            if (transformerCore != null) {
                                try {
                                    transformerCore.cancel();
                                } finally {
                                    // Progress is read after cancel, even when cancel throws, and
                                    // reported to the export tracker only while the holder is
                                    // still active, created on demand.
                                    ProgressHolder progressHolder = new ProgressHolder(8);
                                    // If this second looper check fails the method returns here,
                                    // skipping the release, the file delete and the cancelled
                                    // event.
                                    if (Looper.myLooper() != looper) {
                                        Checks.fail("Transformer is accessed on the wrong thread.");
                                        return;
                                    }
                                    TransformerCore currentCore = transformerHolder.core;
                                    if (currentCore != null) {
                                        status = currentCore.getProgress(progressHolder);
                                    }
                                    if (transformerHolder.isActive()) {
                                        if (status == 2) {
                                            progress = progressHolder.progress;
                                        }
                                        if (transformerHolder.exportTracker == null) {
                                            transformerHolder.createExportTracker();
                                        }
                                        ExportTracker exportTracker = transformerHolder.exportTracker;
                                        exportTracker.getClass();
                                        exportTracker.complete(progress);
                                    }
                                    transformerHolder.core = null;
                                    transformerHolder.release();
                                }
                            } else {
                                // With no core there is nothing to cancel or report, so the holder
                                // is only released.
                                transformerHolder.release();
                            }
                            ((File) task.third).delete();
                            // The event carries the active task's id, which equals taskId unless
                            // taskId was null.
                            TranscodeRegistry.sendEvent(MapsKt.mapOf(new Pair("event", "cancelled"), new Pair("taskId", activeTaskId)));
                        } else {
                            Checks.fail("Transformer is accessed on the wrong thread.");
                        }
                    }
                }
                return;
            case 11:
                // Sends a secondarySubtitleError event on the player channel, using a fixed text
                // when the exception has no message.
                Throwable error = (IOException) this.target;
                Handler handler = PlayerEventChannel.mainHandler;
                Pair eventEntry = new Pair("event", "secondarySubtitleError");
                String message = error.getMessage();
                String text = message == null ? "Could not load secondary subtitle" : message;
                PlayerEventChannel.sendEvent(MapsKt.mapOf(eventEntry, new Pair("message", text)));
                return;
            case 12:
                ((ViewUpdater) this.target).update();
                return;
            case 13:
                ((SelectionState) this.target).selectedIndex = -1;
                return;
            case 14:
                ((DeferredAction) this.target).perform();
                return;
            case 15:
                syncNoOp();
                return;
            case 16:
                ((ResultWrapper) this.target).result.notImplemented();
                return;
            case 17:
                renderSubtitleFrame();
                return;
            case 18:
                // Releases GL objects on the default EGL display; any exception is logged and
                // swallowed, so the runnable still completes.
                VideoGraph graph = (VideoGraph) this.target;
                try {
                    graph.glObjectsProvider.release(GlUtil.getDefaultEglDisplay());
                    return;
                } catch (Exception exception) {
                    Log.e("MultiInputVG", "Error releasing GlObjectsProvider", exception);
                    return;
                }
            case 19:
                VideoGraph videoGraph = (VideoGraph) ((VideoGraphRef) this.target).graph;
                videoGraph.callback.onEvent(videoGraph.lastPresentationTimeUs);
                return;
            case 20:
                PlayerWrapper playerWrapper = (PlayerWrapper) this.target;
                // The handle is read and nativeHandle zeroed before release, so the wrapper no
                // longer holds the handle once release runs.
                playerWrapper.pendingAction = null;
                long handle = playerWrapper.nativeHandle;
                playerWrapper.nativeHandle = 0L;
                Method method = PlayerWrapper.releaseMethod;
                CommonUtils.releaseHandle(handle);
                return;
            case 21:
                updateNetworkState();
                return;
            case 22:
                ((OverlayView) this.target).setVisibility(View.VISIBLE);
                return;
            case 23:
                ((io.flutter.plugin.platform.c) this.target).e(false);
                return;
            case 24:
                ((CounterHolder) this.target).count--;
                return;
            case 25:
                // Deletes through the content resolver at ProviderContract.CONTENT_URI with no
                // selection; any Throwable from the resolver is ignored.
                ContextHolder contextHolder = (ContextHolder) this.target;
                try {
                    ((Context) contextHolder.context).getContentResolver().delete(ProviderContract.CONTENT_URI, null, null);
                } catch (Throwable ignored) {
                }
                return;
            case 26:
                // Sends ON_PAUSE when nothing is resumed, then ON_STOP when nothing is started and
                // a pause has been sent, so stop never precedes pause. With both counts 0 both
                // events go out; with resumedCount 1 and startedCount 0, ON_STOP goes out only if
                // pauseSent was already true from an earlier run.
                LifecycleTracker lifecycleTracker = (LifecycleTracker) this.target;
                LifecycleDispatcher dispatcher = lifecycleTracker.dispatcher;
                if (lifecycleTracker.resumedCount == 0) {
                    lifecycleTracker.pauseSent = true;
                    dispatcher.dispatch(Lifecycle.Event.ON_PAUSE);
                }
                if (lifecycleTracker.startedCount == 0 && lifecycleTracker.pauseSent) {
                    dispatcher.dispatch(Lifecycle.Event.ON_STOP);
                    lifecycleTracker.stopSent = true;
                    return;
                }
                return;
            case 27:
                StateNotifier.notifyChanged((StateNotifier) this.target);
                return;
            // Gives the sink a 1 by 1 opaque black ARGB_8888 bitmap.
            case 28:
                ((ImageSink) this.target).setBitmap(Bitmap.createBitmap(new int[]{Color.BLACK}, 1, 1, Bitmap.Config.ARGB_8888));
                return;
            default:
                ((CompletionTask) this.target).complete();
                return;
        }
    }

    /**
     * Taking and releasing the lock with an empty body makes the caller wait until any thread
     * holding the service's lock lets go; nothing else changes.
     */
    private final void syncNoOp() {
        synchronized (((MediaSessionService) this.target).lock) {
        }
    }

    /**
     * Has no body; kind 2 runs it.
     */
    private final void noOpTask() {
    }

    /**
     * Renders one subtitle frame for the session's current position, hands it to deliverFrame,
     * then queues another render if the session changed meanwhile.
     */
    private final void renderSubtitleFrame() {
        SubtitleSession subtitleSession = (SubtitleSession) this.target;
        // Cleared before rendering, so any invalidation arriving during the render stays set and
        // is seen by the finally block.
        subtitleSession.invalidated.set(false);
        // Stays -1 if anything throws before the version is read, which keeps versionChanged
        // false.
        int renderedVersion = -1;
        try {
            // Position is read once, before taking the state lock; the renderer gets it divided by
            // 1000, so 2,500,000 becomes 2500.
            long positionUs = subtitleSession.positionUs;
            synchronized (subtitleSession.state) {
                AssTrack assTrack = subtitleSession.state.track;
                subtitleSession.updateTrack(assTrack);
                renderedVersion = subtitleSession.contentVersion;
                boolean hasTrack = assTrack != null;
                AssFrame assFrame = null;
                try {
                    // A released session, a missing track or a missing renderer leaves assFrame
                    // null, and render errors are swallowed the same way, so deliverFrame still
                    // runs.
                    if (!subtitleSession.released && hasTrack) {
                        AssRender assRender = subtitleSession.state.render;
                        if (assRender != null) {
                            assFrame = assRender.renderFrame(positionUs / 1000, FrameRenderMode.BITMAP_ALPHA);
                        }
                    }
                } catch (Throwable ignored) {
                }
                subtitleSession.deliverFrame(assFrame, renderedVersion, hasTrack);
            }
        } finally {
            // renderQueued is cleared on every path, including when rendering throws.
            subtitleSession.renderQueued.set(false);
            // Counts a version change only while active and after a version was read: rendered 3
            // with contentVersion now 4 re-renders; -1 never does.
            boolean versionChanged = renderedVersion >= 0 && renderedVersion != subtitleSession.contentVersion && subtitleSession.active;
            if (!subtitleSession.released && (subtitleSession.invalidated.get() || versionChanged)) {
                subtitleSession.scheduleRender();
            }
        }
    }

    /**
     * Resets the bandwidth meter for a new network type, doing nothing once the listener is gone.
     */
    private final void updateNetworkState() {
        NetworkTypeListenerHolder listenerHolder = (NetworkTypeListenerHolder) this.target;
        NetworkTypeListener listener = listenerHolder.listenerRef.get();
        if (listener != null) {
            int networkType = listenerHolder.networkTypeSource.getNetworkType();
            BandwidthMeterState meter = listener.meter;
            synchronized (meter) {
                int previousType = meter.networkType;
                // The meter reacts only while its type is still unknown or when resetOnChange is
                // set; an unchanged type with a country already known is skipped.
                if (previousType == C.NETWORK_TYPE_UNKNOWN || meter.resetOnChange) {
                    if (previousType == networkType && meter.countryCode != null) {
                        return;
                    }
                    meter.networkType = networkType;
                    // Offline, unknown and other types only record the type; estimates and samples
                    // are reset only for concrete network types.
                    if (networkType != C.NETWORK_TYPE_OFFLINE && networkType != C.NETWORK_TYPE_UNKNOWN && networkType != C.NETWORK_TYPE_OTHER) {
                        // The country is resolved once: the telephony network ISO when present and
                        // non-empty, otherwise the default locale's country, both upper-cased with
                        // ASCII rules.
                        if (meter.countryCode == null) {
                            Context context = meter.context;
                            String deviceString = Util.DEVICE_DEBUG_INFO;
                            String country;
                            TelephonyManager telephonyManager;
                            String networkCountryIso;
                            if (context != null
                                    && (telephonyManager = (TelephonyManager) context.getSystemService("phone")) != null
                                    && !TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
                                country = Ascii.toUpperCase(networkCountryIso);
                            } else {
                                country = Ascii.toUpperCase(Locale.getDefault().getCountry());
                            }
                            meter.countryCode = country;
                        }
                        // The estimate restarts from the initial value for the new type, and the
                        // partial sample is reported before the counters reset.
                        meter.bitrateEstimate = meter.initialEstimate(networkType);
                        meter.clock.getClass();
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        meter.reportSample(
                                meter.activeTransfers > 0 ? (int) (elapsedRealtime - meter.sampleStartMs) : 0,
                                meter.sampleBytes,
                                meter.bitrateEstimate);
                        meter.sampleStartMs = elapsedRealtime;
                        meter.sampleBytes = 0L;
                        meter.totalBytes = 0L;
                        meter.totalElapsedMs = 0L;
                        // Empties the sample list and resets its order, index and weight fields,
                        // so the buffer starts over for the new type.
                        ListBuffer listBuffer = meter.samples;
                        ((ArrayList) listBuffer.entries).clear();
                        listBuffer.order = -1;
                        listBuffer.nextIndex = 0;
                        listBuffer.totalWeight = 0;
                        return;
                    }
                    return;
                }
            }
        }
    }
}
