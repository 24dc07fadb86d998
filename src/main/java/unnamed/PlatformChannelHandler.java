/*
 * Multiplexes many unrelated roles through one integer type and one untyped delegate: Flutter
 * method-channel handlers for platform views, text processing, a byte cache, content sensitivity
 * and file picking, copying, moving and deletion, plus menu callbacks, a one-segment DASH index, a
 * surface-producer render target, a MediaCodec enqueuer, subtitle parser factories, request-header
 * building and XML manifest parsing. A constructor fixes type and usually sets delegate. Each
 * interface method casts delegate to the class it expects, so a method only works on an instance
 * built for its role; a mismatch fails with ClassCastException. onMethodCall and onMenuModeChange
 * branch on type, while onListen, onCancel, release and getServiceWorkerSettings replace delegate
 * after construction.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.util.Log;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.Surface;
import android.view.Window;
import android.webkit.ServiceWorkerWebSettings;

import androidx.appcompat.widget.Toolbar;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugin.platform.PlatformViewRenderTarget;
import io.flutter.view.TextureRegistry;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import androidx.compose.ui.input.pointer.InternalPointerEvent;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.input.pointer.PointerInputData;
import androidx.compose.ui.input.pointer.PointerInputEvent;
import androidx.compose.ui.input.pointer.PointerInputEventData;
import androidx.compose.ui.input.pointer.PositionCalculator;

import androidx.media3.common.C;
import androidx.media3.common.ParserException;
import androidx.media3.decoder.CryptoInfo;
import androidx.media3.exoplayer.dash.DashSegmentIndex;
import androidx.media3.exoplayer.dash.manifest.RangedUri;
import androidx.media3.exoplayer.upstream.ParsingLoadable;

import com.google.common.base.Splitter;

import kotlin.collections.CollectionsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.ConstantsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class PlatformChannelHandler implements MethodCallHandler, DashSegmentIndex, PlatformViewRenderTarget, MediaCodecBufferEnqueuer, CueParser.Factory, MenuBuilderCallback, SegmentSource, ParsingLoadable.Parser<Object>, SplitterStrategy, SubtitleDecoderProvider, FrameSink, ChannelSink {
    /**
     * Fixed by the constructor. onMenuModeChange and onMethodCall branch on it.
     */
    public int type;
    /**
     * Role object whose runtime class depends on type and on the constructor used. Every method
     * casts it before use. It stays null after the (int, boolean) constructor and the Messenger
     * constructor, and it becomes null again after release or onCancel.
     */
    public Object delegate;

    /**
     * Handles channel calls for type 13. The delegate is a ViewHandler, and that handler's own
     * delegate is the SensitiveContentController. Every recognised call either replies with a
     * value or with an "error" carrying the exception message.
     */
    private final void handleSensitiveContent(MethodCall methodCall, MethodResult result) {
        ViewHandler handler = (ViewHandler) this.delegate;
        // With no controller attached the method returns before reading the call, so the caller
        // gets no reply of any kind.
        if (handler.delegate == null) {
            return;
        }
        String method = methodCall.method;
        method.getClass();
        // Starts at 2 so that a controller value of 2 passes through the nested checks unchanged.
        // The mapping is 0 to 0, 1 to 1, 2 to 2, and any other value to 3; a controller value of 7
        // is therefore reported as 3.
        int sensitivity = 2;
        switch (method) {
            case "SensitiveContent.getContentSensitivity":
                try {
                    int current = ((SensitiveContentController) handler.delegate).getContentSensitivity();
                    if (current != 0) {
                        if (current != 1) {
                            if (current != 2) {
                                sensitivity = 3;
                            }
                        } else {
                            sensitivity = 1;
                        }
                    } else {
                        sensitivity = 0;
                    }
                    result.success(sensitivity);
                    return;
                } catch (IllegalStateException | IllegalArgumentException e) {
                    String message = e.getMessage();
                    result.error("error", message, null);
                    // Leaves the switch and so ends the method; the error reply above is the only
                    // answer the caller gets.
                    break;
                }
            case "SensitiveContent.setContentSensitivity": {
                // Indices 0, 1 and 2 pass straight to the controller. Any other index is logged
                // and sent as 0, so an index of 5 logs an error and sets sensitivity 0.
                int index = (Integer) methodCall.arguments;
                try {
                    SensitiveContentController controller = (SensitiveContentController) handler.delegate;
                    if (index != 0) {
                        if (index == 1) {
                            sensitivity = 1;
                        } else if (index != 2) {
                            Logging.error("contentSensitivityIndex " + index
                                    + " not known to the SensitiveContentChannel.");
                            sensitivity = 0;
                        }
                    } else {
                        sensitivity = 0;
                    }
                    controller.setContentSensitivity(sensitivity);
                    result.success(null);
                    return;
                } catch (IllegalStateException | IllegalArgumentException e) {
                    String message = e.getMessage();
                    result.error("error", message, null);
                    break;
                }
            }
            case "SensitiveContent.isSupported": {
                ((SensitiveContentController) handler.delegate).getClass();
                // Support depends only on the platform being API level 35 or newer. The controller
                // takes no part beyond the non-null check on its handler.
                Boolean supported = Build.VERSION.SDK_INT >= 35;
                result.success(supported);
                return;
            }
            default:
                result.notImplemented();
                return;
        }
    }

    /**
     * Picks a fresh delegate by type: 2 gets an empty EntryTable (the pointer memory used by
     * produce), 8 a HeaderStore for addHeader, 18 an XmlPullParserFactory for parse, and 25 an
     * empty SparseArray. Every other type gets a helper whose class depends on the API level.
     */
    public PlatformChannelHandler(int type) {
        this.type = type;
        switch (type) {
            case 2:
                this.delegate = new EntryTable(null);
                return;
            case 8:
                this.delegate = new HeaderStore();
                return;
            case 18:
                try {
                    // Created once here; parse asks it for a new pull parser on every call.
                    this.delegate = XmlPullParserFactory.newInstance();
                    return;
                } catch (XmlPullParserException e) {
                    Errors.rethrowAsRuntime("Couldn't create XmlPullParserFactory instance", e);
                    throw null;
                }
            case 25:
                this.delegate = new SparseArray<>();
                return;
            default:
                // API level 28 and above gets ModernHelper; older platforms get LegacyHelper built
                // with 11.
                this.delegate = Build.VERSION.SDK_INT >= 28 ? new ModernHelper() : new LegacyHelper(11);
                return;
        }
    }

    /**
     * Adopts a caller-supplied delegate unchanged, so the caller must pass an object of the class
     * that the chosen type's methods will cast to.
     */
    public PlatformChannelHandler(Object obj, int type) {
        this.type = type;
        this.delegate = obj;
    }

    /**
     * Type 20 is the role used by createSubtitleDecoder. The getClass call rejects a null source
     * here, at construction, rather than at the first decoder request.
     */
    public PlatformChannelHandler(DecoderSource decoderSource) {
        this.type = 20;
        decoderSource.getClass();
        this.delegate = decoderSource;
    }

    /**
     * Goes through this(8) first so that the HeaderStore exists before addHeader casts delegate.
     * Headers are added as User-Agent, CSeq and then Session, and Session is left out when null.
     * Sequence 3 gives a CSeq value of "3".
     */
    public PlatformChannelHandler(int sequence, String userAgent, String session) {
        this(8);
        addHeader("User-Agent", userAgent);
        addHeader("CSeq", String.valueOf(sequence));
        if (session != null) {
            addHeader("Session", session);
        }
    }

    /**
     * Registers a JSON method channel and leaves delegate null. Type 16 binds "flutter/spellcheck"
     * to a ViewHandler of role 20. Every other type binds "flutter/scribe" to a ViewHandler of
     * role 14. In both cases the handler holds this instance.
     */
    public PlatformChannelHandler(Messenger messenger, int type) {
        this.type = type;
        switch (type) {
            case 16: {
                ViewHandler handler = new ViewHandler(this, 20);
                new ChannelEndpoint(messenger, "flutter/spellcheck", JsonMethodCodec.INSTANCE, null).setCallHandler(handler);
                return;
            }
            default: {
                ViewHandler handler = new ViewHandler(this, 14);
                new ChannelEndpoint(messenger, "flutter/scribe", JsonMethodCodec.INSTANCE, null).setCallHandler(handler);
                return;
            }
        }
    }

    public PlatformChannelHandler(ExecutorPolicy executorPolicy) {
        this.type = 23;
        // No core threads, an unbounded maximum and a 60-second idle timeout. The SynchronousQueue
        // holds no tasks, so each submitted task goes to an idle thread or else to a newly created
        // one, and idle threads end after 60 seconds.
        this.delegate = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), executorPolicy);
    }

    /**
     * The boolean only picks this overload. Delegate stays null until a method such as onListen
     * sets it.
     */
    public PlatformChannelHandler(int type, boolean noDelegate) {
        this.type = type;
    }

    public static PlatformChannelHandler create(int i) {
        // Type 12 instance whose delegate is the view id obtained by passing i through
        // ViewIdMapper and then ViewIds.
        return new PlatformChannelHandler(ViewIds.toViewId(ViewIdMapper.toViewIdBase(i)), 12);
    }

    /**
     * Copies source to destination for moveFile. For a file destination it first creates any
     * missing parent directories. It returns true only when both streams opened and the copy
     * finished. Every false path has already sent a MOVE_FAILED error on result, so the caller
     * replies only after a true result.
     */
    public static boolean copyFileContent(Activity activity, Uri source, Uri destination, MethodResult result) {
        try {
            if (Intrinsics.areEqual(destination.getScheme(), "file")) {
                File file = new File(Objects.requireNonNull(destination.getPath()));
                File parentFile = file.getParentFile();
                // A destination path with no parent fails this check, and the exception turns into
                // a MOVE_FAILED reply in the outer catch.
                parentFile.getClass();
                if (!parentFile.exists()) {
                    File parentFile2 = file.getParentFile();
                    parentFile2.getClass();
                    if (!parentFile2.mkdirs()) {
                        File parentFile3 = file.getParentFile();
                        parentFile3.getClass();
                        String message = "Could not create destination directory at " + parentFile3.getAbsolutePath();
                        result.error("MOVE_FAILED", message, null);
                        return false;
                    }
                }
            }
            ContentResolver contentResolver = activity.getContentResolver();
            if (contentResolver == null) {
                result.error("MOVE_FAILED", "Failed to open input stream for source URI", null);
                return false;
            }
            // A missing source raises an exception here, which the outer catch reports as "Error
            // copying file".
            InputStream inputStream = contentResolver.openInputStream(source);
            if (inputStream == null) {
                result.error("MOVE_FAILED", "Failed to open input stream for source URI", null);
                return false;
            }
            OutputStream outputStream;
            try {
                ContentResolver outputResolver = activity.getContentResolver();
                outputStream = outputResolver != null ? outputResolver.openOutputStream(destination) : null;
                if (outputStream == null) {
                    result.error("MOVE_FAILED", "Failed to open output stream for destination URI", null);
                } else {
                    try {
                        // Streams the data through a buffer of the default size. On failure the
                        // output stream is closed while the original exception is kept and
                        // rethrown.
                        ByteStreamsKt.copyTo(inputStream, outputStream, ConstantsKt.DEFAULT_BUFFER_SIZE);
                    } catch (Throwable t) {
                        CloseableKt.closeFinally(outputStream, t);
                        throw t;
                    }
                    outputStream.close();
                }
            } catch (Throwable t) {
                // Closes the input stream on any failure, then rethrows so that the outer catch
                // sends the error reply.
                CloseableKt.closeFinally(inputStream, t);
                throw t;
            }
            inputStream.close();
            // Copying only happened when the destination stream could be opened.
            return outputStream != null;
        } catch (Exception e) {
            result.error("MOVE_FAILED", "Error copying file: " + e.getMessage(), null);
            return false;
        }
    }

    /**
     * Ends an export on the TransformerHolder delegate. The finish listener event is queued first.
     * When the holder is active, the latest progress is sampled and passed to the export tracker,
     * which is created on first use. The core is cleared last, except on the wrong-thread early
     * return, which keeps it.
     */
    public final void finishTransform(ExportJob exportJob, ExportCallback exportCallback) {
        TransformerHolder transformerHolder = (TransformerHolder) this.delegate;
        transformerHolder.checkThread();
        transformerHolder.listeners.sendEvent(-1, new FinishListener(this, exportJob, exportCallback));
        // Stays -1 unless the core reports state 2, so a finished export with no readable progress
        // still passes -1 to the tracker.
        int progress = -1;
        if (transformerHolder.isActive()) {
            ProgressHolder progressHolder = new ProgressHolder(8);
            if (Looper.myLooper() != transformerHolder.looper) {
                Logging.warn("Transformer is accessed on the wrong thread.");
                return;
            }
            TransformerCore session = transformerHolder.core;
            // A missing core counts as state 0, so progressHolder is not read.
            if ((session == null ? 0 : session.getProgress(progressHolder)) == 2) {
                progress = progressHolder.progress;
            }
            if (transformerHolder.exportTracker == null) {
                transformerHolder.createExportTracker();
            }
            ExportTracker exporter = transformerHolder.exportTracker;
            exporter.getClass();
            exporter.finish(progress, exportCallback, exportJob);
        }
        transformerHolder.core = null;
    }

    /**
     * Pairs each incoming pointer with the state remembered from the previous call for the same id. A
     * pointer seen for the first time reports its own time and position as the previous ones, and
     * counts as previously up. Only pointers that are down are remembered; a pointer that is up drops
     * its id, so its next appearance starts fresh. Example: id 5 down at time 100 and then again at
     * time 120 gives a change with time 120, previous time 100 and previously pressed true.
     */
    public final InternalPointerEvent produce(PointerInputEvent pointerInputEvent, PositionCalculator positionCalculator) {
        // Persists across calls; it maps each pointer id to its last down state and is the only
        // state produce keeps.
        EntryTable previousPointerInputData = (EntryTable) this.delegate;
        List list = (List) pointerInputEvent.pointers;
        // Sized to the number of incoming pointers.
        EntryTable changes = new EntryTable(list.size());
        int size = list.size();
        for (int i = 0; i < size; i++) {
            PointerInputEventData pointer = (PointerInputEventData) list.get(i);
            long id = pointer.id;
            PointerInputData previousData = (PointerInputData) previousPointerInputData.get(id);
            long previousTime;
            long previousPosition;
            boolean previousPressed;
            // A pointer with no stored entry reports its own time and position as the previous
            // ones, so its movement delta is zero.
            if (previousData == null) {
                previousTime = pointer.uptime;
                previousPosition = pointer.position;
                previousPressed = false;
            } else {
                previousTime = previousData.uptime;
                previousPressed = previousData.down;
                // The stored screen position is mapped through positionCalculator on every call. The
                // previous position is therefore in the current local frame, not the frame it was
                // stored in.
                previousPosition = positionCalculator.screenToLocal(previousData.positionOnScreen);
            }
            // Keyed by id. If one event lists the same id twice, the second entry replaces the
            // first in changes, and it also sees the data that the first entry stored just below.
            changes.put(pointer.id, new PointerInputChange(pointer.id, pointer.uptime, pointer.position, pointer.down, pointer.pressure, previousTime, previousPosition, previousPressed, pointer.type, pointer.historical, pointer.scrollDelta, pointer.originalEventPosition));
            boolean down = pointer.down;
            // Stores the screen position rather than the local one, so the next call can remap it
            // through whatever positionCalculator it receives.
            if (down) {
                previousPointerInputData.put(id, new PointerInputData(pointer.uptime, pointer.positionOnScreen, down));
            } else {
                previousPointerInputData.remove(id);
            }
        }
        return new InternalPointerEvent(changes, pointerInputEvent, 4);
    }

    /**
     * Always false, so no menu selection is consumed here.
     */
    @Override
    public final boolean onMenuItemSelected(MenuHandle menuHandle, MenuItem menuItem) {
        return false;
    }

    @Override
    public final void onMenuModeChange(MenuHandle menuHandle) {
        // Type 26 treats delegate as a Toolbar. Unless its overflow presenter is already showing,
        // the Toolbar asks every menu provider to prepare the menu, and then the change is passed
        // to the toolbar's own callback if it has one. Every other type treats delegate as a
        // ToolbarMenuHost and turns the change into window panel callbacks.
        switch (this.type) {
            case 26: {
                Toolbar toolbar = (Toolbar) this.delegate;
                MenuPresenter presenter = toolbar.menuView.presenter;
                if (presenter == null || !presenter.isOverflowShowing()) {
                    // The providers list is copy-on-write, so a provider that adds or removes
                    // providers during dispatch does not disturb this loop.
                    for (MenuListener listener : (CopyOnWriteArrayList<MenuListener>) toolbar.menuHostHelper.menuProviders) {
                        ((MenuPrepareListener) listener).host.dispatchPrepareMenu();
                    }
                }
                PlatformChannelHandler callback = toolbar.menuBuilderCallback;
                if (callback != null) {
                    callback.onMenuModeChange(menuHandle);
                }
                return;
            }
            default: {
                ToolbarMenuHost host = (ToolbarMenuHost) this.delegate;
                boolean overflowShowing = host.decorToolbar.toolbar.isOverflowMenuShowing();
                Window.Callback windowCallback = host.windowCallback;
                // A showing overflow closes the panel. Otherwise the panel opens only when the
                // window callback agrees to prepare the options panel.
                if (overflowShowing) {
                    windowCallback.onPanelClosed(108, menuHandle);
                } else if (windowCallback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menuHandle)) {
                    windowCallback.onMenuOpened(108, menuHandle);
                }
                return;
            }
        }
    }

    /**
     * Together with the methods below this forms a one-segment index. Every time maps to segment
     * 0, the first and available segment numbers are 0, the count is 1, segment 0 starts at 0 and
     * lasts the whole period, and getSegmentUrl gives its location. A period of 10,000,000 µs
     * yields segment 0 with a duration of 10,000,000 µs.
     */
    @Override
    public final long getSegmentNum(long timeUs, long periodDurationUs) {
        return 0L;
    }

    @Override
    public final long getNextSegmentAvailableTimeUs(long periodDurationUs, long nowUnixTimeUs) {
        // Reports no future availability time, since the one segment is fixed.
        return C.TIME_UNSET;
    }

    @Override
    public final long getFirstSegmentNum() {
        return 0L;
    }

    @Override
    public final long getFirstAvailableSegmentNum(long periodDurationUs, long nowUnixTimeUs) {
        return 0L;
    }

    @Override
    public final long getTimeUs(long segmentNum) {
        return 0L;
    }

    /**
     * The single segment is listed explicitly rather than generated from a template.
     */
    @Override
    public final boolean isExplicit() {
        return true;
    }

    /**
     * Answers from the TrackFactory's default cue parser factory, so format support matches that
     * factory exactly; create uses the same TrackFactory.
     */
    @Override
    public final boolean supportsFormat(Format format) {
        format.getClass();
        return ((DefaultCueParserFactory) ((TrackFactory) this.delegate).defaultFactory).supportsFormat(format);
    }

    @Override
    public final long getSegmentCount(long periodDurationUs) {
        return 1L;
    }

    @Override
    public final long getAvailableSegmentCount(long periodDurationUs, long nowUnixTimeUs) {
        return 1L;
    }

    /**
     * The one segment spans the whole period, so its duration is the period length.
     */
    @Override
    public final long getDurationUs(long segmentNum, long periodDurationUs) {
        return periodDurationUs;
    }

    /**
     * No-op; this instance holds nothing to stop.
     */
    @Override
    public final void shutdown() {
    }

    /**
     * The render-target methods below all forward to a TextureRegistry.SurfaceProducer delegate.
     */
    @Override
    public final long getId() {
        return ((TextureRegistry.SurfaceProducer) this.delegate).id();
    }

    /**
     * Clears delegate after releasing, so any later render-target call on this instance fails with
     * a NullPointerException instead of reaching a released producer.
     */
    @Override
    public final void release() {
        ((TextureRegistry.SurfaceProducer) this.delegate).release();
        this.delegate = null;
    }

    /**
     * Forwards codec parameters directly to the MediaCodec delegate.
     */
    @Override
    public final void setParameters(Bundle bundle) {
        ((MediaCodec) this.delegate).setParameters(bundle);
    }

    /**
     * The offset is always 0, and the crypto layout comes from info.
     */
    @Override
    public final void queueSecureInputBuffer(int index, CryptoInfo info, long presentationTimeUs, int flags) {
        ((MediaCodec) this.delegate).queueSecureInputBuffer(index, 0, info.getFrameworkCryptoInfo(), presentationTimeUs, flags);
    }

    /**
     * Offset is 0, so size bytes are read from the start of the codec input buffer.
     */
    @Override
    public final void queueInputBuffer(int index, int size, long presentationTimeUs, int flags) {
        ((MediaCodec) this.delegate).queueInputBuffer(index, 0, size, presentationTimeUs, flags);
    }

    /**
     * Asks the producer for a new frame; nothing is drawn here.
     */
    @Override
    public final void scheduleFrame() {
        ((TextureRegistry.SurfaceProducer) this.delegate).scheduleFrame();
    }

    /**
     * Replaces delegate with the stream sink, whatever it held before; onCancel clears it again.
     */
    @Override
    public final void onListen(Object arguments, StreamSink sink) {
        this.delegate = sink;
    }

    @Override
    public final Surface getSurface() {
        return ((TextureRegistry.SurfaceProducer) this.delegate).getSurface();
    }

    /**
     * No-op, like flush and clear below.
     */
    @Override
    public final void start() {
    }

    /**
     * Returns the same RangedUri for any segment number, matching the one-segment index above.
     */
    @Override
    public final RangedUri getSegmentUrl(long segmentNum) {
        return (RangedUri) this.delegate;
    }

    @Override
    public final int getWidth() {
        return ((TextureRegistry.SurfaceProducer) this.delegate).getWidth();
    }

    /**
     * Builds the parser through the TrackFactory delegate. Only the "application/pgs" MIME type is
     * wrapped in a ViewHandler of role 23; every other format gets the factory's parser as is.
     */
    @Override
    public final CueParser create(Format format) {
        format.getClass();
        CueParser wrapper = ((TrackFactory) this.delegate).create(format);
        return Intrinsics.areEqual(format.sampleMimeType, "application/pgs") ? new ViewHandler(wrapper, 23) : wrapper;
    }

    @Override
    public final void flush() {
    }

    @Override
    public final void clear() {
    }

    /**
     * Each call returns a new iterator over toSplit, so iterations share no position.
     */
    @Override
    public final Iterator iterator(Splitter splitter, CharSequence toSplit) {
        return new SplittingIterator(this, splitter, toSplit, 0);
    }

    @Override
    public final int getHeight() {
        return ((TextureRegistry.SurfaceProducer) this.delegate).getHeight();
    }

    /**
     * Maps resize onto the producer's setSize with the same width and height.
     */
    @Override
    public final void resize(int width, int height) {
        ((TextureRegistry.SurfaceProducer) this.delegate).setSize(width, height);
    }

    /**
     * Uses the same default factory as supportsFormat, so replacement behaviour follows that
     * factory.
     */
    @Override
    public final int getCueReplacementBehavior(Format format) {
        format.getClass();
        return ((DefaultCueParserFactory) ((TrackFactory) this.delegate).defaultFactory).getCueReplacementBehavior(format);
    }

    /**
     * The name is only checked for null and does not choose the decoder. Each call wraps a fresh
     * decoder from the DecoderSource in a DecoderAdapter.
     */
    @Override
    public final SubtitleDecoder createSubtitleDecoder(String str) {
        str.getClass();
        return new DecoderAdapter(((DecoderSource) this.delegate).createDecoder());
    }

    /**
     * Forwards to the SegmentReader delegate; the result type is whatever that reader returns.
     */
    @Override
    public final Object readSegment(SegmentHeader segmentHeader) {
        return ((SegmentReader) this.delegate).read(segmentHeader);
    }

    /**
     * Drops the sink stored by onListen.
     */
    @Override
    public final void onCancel() {
        this.delegate = null;
    }

    /**
     * If a parse exception wraps an IOException, that IOException is rethrown on its own, so I/O
     * failures stay separate from malformed input. Every other parse failure is wrapped through
     * ParserException.createForMalformedManifest.
     */
    @Override
    public final Object parse(Uri uri, InputStream inputStream) throws IOException {
        // The parser is created per call from the shared factory. A null encoding lets the pull
        // parser detect the encoding itself, and the URI string goes to XmlParser.
        try {
            XmlPullParser newPullParser = ((XmlPullParserFactory) this.delegate).newPullParser();
            newPullParser.setInput(inputStream, null);
            return (XmlResult) new XmlParser(uri.toString()).parse(newPullParser);
        } catch (XmlPullParserException e) {
            Throwable detail = e.getDetail();
            if (!(detail instanceof IOException)) {
                throw ParserException.createForMalformedManifest(null, e);
            }
            throw ((IOException) detail);
        }
    }

    /**
     * Trims both parts and normalises the name through HeaderNames before storing, so " CSeq " and
     * "CSeq" go through the same normalisation.
     */
    public void addHeader(String name, String value) {
        ((HeaderStore) this.delegate).add(HeaderNames.normalize(name.trim()), value.trim());
    }

    /**
     * Requires a type 8 instance, since addHeader casts delegate to HeaderStore.
     */
    public void addHeaders(List list) {
        for (int i = 0; i < list.size(); i++) {
            String line = (String) list.get(i);
            String delimiter = RtspText.delimiter;
            // Splits at the first colon, with one optional whitespace after it, and keeps the rest
            // intact; "Session: 12:34" gives the name "Session" and the value "12:34". Lines
            // without a colon are skipped.
            String[] parts = line.split(":\\s?", 2);
            if (parts.length == 2) {
                addHeader(parts[0], parts[1]);
            }
        }
    }

    /**
     * Commits the edit and reads the entry back while holding the cache's monitor, so both steps
     * happen inside one lock hold. It returns null when the cache has no snapshot for the key
     * after the commit.
     */
    public SnapshotResult commitAndGet() {
        ByteCache editor = (ByteCache) this.delegate;
        DiskCache cache = (DiskCache) editor.cache;
        CacheSnapshot snapshot;
        synchronized (cache) {
            editor.complete(true);
            snapshot = cache.get(((CacheEntry) editor.value).key);
        }
        if (snapshot != null) {
            return new SnapshotResult(snapshot);
        }
        return null;
    }

    public ServiceWorkerWebSettings getServiceWorkerSettings() {
        // Built on the first call only; later calls return the same settings object.
        if ((ServiceWorkerWebSettings) this.delegate == null) {
            ConverterHolder holder = WebkitGlue.converter;
            InvocationHandler invocationHandler = Proxy.getInvocationHandler(null);
            this.delegate = (ServiceWorkerWebSettings) ((WebkitToCompatConverterBoundaryInterface) holder.boundary)
                    .convertServiceWorkerSettings(invocationHandler);
        }
        return (ServiceWorkerWebSettings) this.delegate;
    }

    /**
     * Type 1 handles platform-view calls, 4 text-processing calls, 7 byte-cache "get" and "put",
     * and 13 content sensitivity. Every other type handles file calls for an Activity. Each branch
     * replies through result, except where noted.
     */
    @Override
    public final void onMethodCall(MethodCall methodCall, MethodResult result) {
        switch (this.type) {
            case 1: {
                DocumentNode holder = (DocumentNode) this.delegate;
                // With no target attached the call is dropped without any reply.
                if (holder.target != null) {
                    String method = methodCall.method;
                    Object arguments = methodCall.arguments;
                    method.getClass();
                    switch (method) {
                        case "create": {
                            Map map = (Map) arguments;
                            // The "params" entry is optional; when it is absent the view is
                            // created with a null buffer.
                            ByteBuffer params = map.containsKey("params")
                                    ? ByteBuffer.wrap((byte[]) map.get("params")) : null;
                            try {
                                int id = (Integer) map.get("id");
                                String viewType = (String) map.get("viewType");
                                int direction = (Integer) map.get("direction");
                                ViewOptions options = new ViewOptions(id, viewType, 0.0, 0.0, 0.0, 0.0, direction, 0, params);
                                ((ViewHandler) holder.target).createView(options);
                                result.success(null);
                            } catch (IllegalStateException e) {
                                String stackTraceString = Log.getStackTraceString(e);
                                // Failures reply with the full stack trace text as the error
                                // message, as do the other platform-view cases.
                                result.error("error", stackTraceString, null);
                            }
                            break;
                        }
                        case "clearFocus": {
                            int viewId = (Integer) arguments;
                            try {
                                ((ViewHandler) holder.target).clearFocus(viewId);
                                result.success(null);
                            } catch (IllegalStateException e) {
                                String stackTraceString = Log.getStackTraceString(e);
                                result.error("error", stackTraceString, null);
                            }
                            break;
                        }
                        case "touch": {
                            List list = (List) arguments;
                            // Reads 16 positional values. The two precision values arrive as
                            // doubles and are narrowed to float. The last value may be any Number
                            // and becomes a long. The down and event times stay as Number objects.
                            int viewId = (Integer) list.get(0);
                            Number downTime = (Number) list.get(1);
                            Number eventTime = (Number) list.get(2);
                            int action = (Integer) list.get(3);
                            int pointerCount = (Integer) list.get(4);
                            Object pointerProperties = list.get(5);
                            Object pointerCoords = list.get(6);
                            int metaState = (Integer) list.get(7);
                            int buttonState = (Integer) list.get(8);
                            float xPrecision = (float) ((Double) list.get(9)).doubleValue();
                            float yPrecision = (float) ((Double) list.get(10)).doubleValue();
                            int deviceId = (Integer) list.get(11);
                            int edgeFlags = (Integer) list.get(12);
                            int source = (Integer) list.get(13);
                            int flags = (Integer) list.get(14);
                            long motionEventId = ((Number) list.get(15)).longValue();
                            TouchEvent touchEvent = new TouchEvent(viewId, downTime, eventTime, action, pointerCount,
                                    pointerProperties, pointerCoords, metaState, buttonState, xPrecision, yPrecision,
                                    deviceId, edgeFlags, source, flags, motionEventId);
                            try {
                                ((ViewHandler) holder.target).dispatchTouch(touchEvent);
                                result.success(null);
                            } catch (IllegalStateException e) {
                                String stackTraceString = Log.getStackTraceString(e);
                                result.error("error", stackTraceString, null);
                            }
                            break;
                        }
                        case "setDirection": {
                            Map map = (Map) arguments;
                            int id = (Integer) map.get("id");
                            int direction = (Integer) map.get("direction");
                            try {
                                ((ViewHandler) holder.target).setDirection(id, direction);
                                result.success(null);
                            } catch (IllegalStateException e) {
                                String stackTraceString = Log.getStackTraceString(e);
                                result.error("error", stackTraceString, null);
                            }
                            break;
                        }
                        case "isSurfaceControlEnabled": {
                            FlutterJNI flutterJNI = ((ViewState) ((ViewHandler) holder.target).delegate).flutterJNI;
                            // Reports false when no FlutterJNI is attached instead of failing.
                            Boolean enabled = flutterJNI == null ? false : flutterJNI.IsSurfaceControlEnabled();
                            result.success(enabled);
                            break;
                        }
                        case "dispose": {
                            int id = (Integer) ((Map) arguments).get("id");
                            try {
                                ((ViewHandler) holder.target).dispose(id);
                                result.success(null);
                            } catch (IllegalStateException e) {
                                String stackTraceString = Log.getStackTraceString(e);
                                result.error("error", stackTraceString, null);
                            }
                            break;
                        }
                        default:
                            result.notImplemented();
                            break;
                    }
                }
                return;
            }
            case 4: {
                DocumentNode holder = (DocumentNode) this.delegate;
                if (holder.target != null) {
                    String method = methodCall.method;
                    Object arguments = methodCall.arguments;
                    method.getClass();
                    // The text processor receives result and replies itself; only an
                    // IllegalStateException raised here becomes an error reply.
                    if (method.equals("ProcessText.processTextAction")) {
                        try {
                            ArrayList list = (ArrayList) arguments;
                            String actionId = (String) list.get(0);
                            String text = (String) list.get(1);
                            boolean readOnly = (Boolean) list.get(2);
                            ((TextProcessor) holder.target).processTextAction(actionId, text, readOnly, result);
                        } catch (IllegalStateException e) {
                            String message = e.getMessage();
                            result.error("error", message, null);
                        }
                    } else if (!method.equals("ProcessText.queryTextActions")) {
                        result.notImplemented();
                    } else {
                        try {
                            HashMap queryTextActions = ((TextProcessor) holder.target).queryTextActions();
                            result.success(queryTextActions);
                        } catch (IllegalStateException e) {
                            String message = e.getMessage();
                            result.error("error", message, null);
                        }
                    }
                }
                return;
            }
            case 7: {
                // Type 7 keeps raw bytes in the ByteCache. "put" replaces them with the call's
                // argument, and "get" marks them requested and replies with the decoded map of the
                // current bytes.
                ByteCache byteCache = (ByteCache) this.delegate;
                String method = methodCall.method;
                Object arguments = methodCall.arguments;
                method.getClass();
                if (method.equals("get")) {
                    byteCache.requested = true;
                    HashMap decoded = ByteCache.decode((byte[]) byteCache.value);
                    result.success(decoded);
                } else if (method.equals("put")) {
                    byteCache.value = (byte[]) arguments;
                    result.success(null);
                } else {
                    result.notImplemented();
                }
                return;
            }
            case 13:
                handleSensitiveContent(methodCall, result);
                return;
            default: {
                methodCall.getClass();
                Object arguments = methodCall.arguments;
                // All file methods need the activity held by the ActivityHolder delegate; without
                // one every call fails with NO_ACTIVITY.
                Activity activity = ((ActivityHolder) this.delegate).activity;
                if (activity == null) {
                    result.error("NO_ACTIVITY", "No activity found", null);
                    return;
                }
                String method = methodCall.method;
                if (method != null) {
                    // Maps the integer type index sent over the channel to a PickerType.
                    TypeMap typeMap = PickerType.byIndex;
                    switch (method) {
                        case "pickFiles": {
                            // Arguments are positional: type index, initial directory, extensions,
                            // allow-multiple and persist. Values of the wrong type become null,
                            // and the two flags are true only for an exact Boolean TRUE.
                            List list = arguments instanceof List ? (List) arguments : null;
                            Integer typeIndex = (Integer) (list != null ? list.get(0) : null);
                            Object initialDirectoryArg = list != null ? list.get(1) : null;
                            String initialDirectory = initialDirectoryArg instanceof String ? (String) initialDirectoryArg : null;
                            Object extensionsArg = list != null ? list.get(2) : null;
                            Iterable extensionsIterable = extensionsArg instanceof List ? (List) extensionsArg : null;
                            ArrayList<String> extensions = null;
                            if (extensionsIterable != null) {
                                // Pre-sizes the list to the collection size, or to 10 when the
                                // iterable is not a collection.
                                extensions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(extensionsIterable, 10));
                                for (Object extension : extensionsIterable) {
                                    // A null entry in the extensions list fails this check and
                                    // throws.
                                    extension.getClass();
                                    extensions.add((String) extension);
                                }
                            }
                            Object allowMultipleArg = list != null ? list.get(3) : null;
                            boolean allowMultiple = Intrinsics.areEqual(allowMultipleArg instanceof Boolean ? (Boolean) allowMultipleArg : null, Boolean.TRUE);
                            Object persistArg = list != null ? list.get(4) : null;
                            boolean persistPermission = Intrinsics.areEqual(persistArg instanceof Boolean ? (Boolean) persistArg : null, Boolean.TRUE);
                            PickerType pickerType = typeIndex != null ? (PickerType) typeMap.get(typeIndex) : null;
                            Uri initialUri = initialDirectory != null ? Uri.parse(initialDirectory) : null;
                            MethodResult pickResult = result;
                            // Images and video go to the media picker; every other type, including
                            // an unknown or missing one, goes to the file picker. The launchers
                            // hold result and reply later, so this code replies only when a launch
                            // fails.
                            if (pickerType != PickerType.images && pickerType != PickerType.video) {
                                if (!PickerLauncher.launchFilePicker(activity, pickerType, initialUri, extensions, allowMultiple, persistPermission, pickResult)) {
                                    pickResult.error("PICK_FILES_FAILED", "Failed to launch file picker", null);
                                }
                                return;
                            }
                            if (!PickerLauncher.launchMediaPicker(activity, pickerType, allowMultiple, persistPermission, pickResult)) {
                                pickResult.error("PICK_FILES_FAILED", "Failed to launch media picker", null);
                            }
                            return;
                        }
                        case "getFileBytes": {
                            // Reads the whole document into memory. A null stream or an
                            // IOException both end as GET_FILE_FAILED, and the IOException is
                            // logged as well.
                            String uriString = arguments instanceof String ? (String) arguments : null;
                            if (uriString == null) {
                                result.error("INVALID_ARGUMENTS", "URI string is required", null);
                                return;
                            }
                            Uri uri = Uri.parse(uriString);
                            uri.getClass();
                            byte[] bytes = null;
                            try {
                                InputStream inputStream = activity.getContentResolver().openInputStream(uri);
                                if (inputStream != null) {
                                    try {
                                        bytes = ByteStreamsKt.readBytes(inputStream);
                                    } catch (Throwable t) {
                                        CloseableKt.closeFinally(inputStream, t);
                                        throw t;
                                    }
                                    inputStream.close();
                                }
                            } catch (IOException e) {
                                Log.e("BackgroundDownloader", "Error reading file: " + uri, e);
                                bytes = null;
                            }
                            if (bytes != null) {
                                result.success(bytes);
                                return;
                            }
                            result.error("GET_FILE_FAILED", "Failed to get file", null);
                            return;
                        }
                        // Works like copyFileContent, but does not create parent directories, uses
                        // the COPY_FAILED code, and replies with the destination string on
                        // success.
                        case "copyFile": {
                            List list = arguments instanceof List ? (List) arguments : null;
                            Object sourceArg = list != null ? list.get(0) : null;
                            String sourceString = sourceArg instanceof String ? (String) sourceArg : null;
                            Object destinationArg = list != null ? list.get(1) : null;
                            String destinationString = destinationArg instanceof String ? (String) destinationArg : null;
                            if (sourceString == null || destinationString == null) {
                                result.error("INVALID_ARGUMENTS", "Source and destination URI strings are required", null);
                                return;
                            }
                            MethodResult copyResult = result;
                            Uri source = Uri.parse(sourceString);
                            Uri destination = Uri.parse(destinationString);
                            try {
                                ContentResolver contentResolver = activity.getContentResolver();
                                InputStream inputStream = contentResolver != null ? contentResolver.openInputStream(source) : null;
                                if (inputStream == null) {
                                    copyResult.error("COPY_FAILED", "Failed to open input stream for source URI", null);
                                    return;
                                }
                                OutputStream outputStream;
                                try {
                                    ContentResolver outputResolver = activity.getContentResolver();
                                    outputStream = outputResolver != null ? outputResolver.openOutputStream(destination) : null;
                                    if (outputStream == null) {
                                        copyResult.error("COPY_FAILED", "Failed to open output stream for destination URI", null);
                                    } else {
                                        try {
                                            ByteStreamsKt.copyTo(inputStream, outputStream, ConstantsKt.DEFAULT_BUFFER_SIZE);
                                        } catch (Throwable t) {
                                            CloseableKt.closeFinally(outputStream, t);
                                            throw t;
                                        }
                                        outputStream.close();
                                    }
                                } catch (Throwable t) {
                                    CloseableKt.closeFinally(inputStream, t);
                                    throw t;
                                }
                                inputStream.close();
                                // The error for a missing output stream was already sent above, so
                                // this only returns.
                                if (outputStream == null) {
                                    return;
                                }
                                copyResult.success(destinationString);
                            } catch (Exception e) {
                                String message = "Error copying file: " + e.getMessage();
                                copyResult.error("COPY_FAILED", message, null);
                            }
                            return;
                        }
                        case "openFile": {
                            List list = arguments instanceof List ? (List) arguments : null;
                            Object uriArg = list != null ? list.get(0) : null;
                            String uriString = uriArg instanceof String ? (String) uriArg : null;
                            Object mimeTypeArg = list != null ? list.get(1) : null;
                            String mimeType = mimeTypeArg instanceof String ? (String) mimeTypeArg : null;
                            if (uriString == null) {
                                result.error("INVALID_ARGUMENTS", "URI string is required", null);
                                return;
                            }
                            // When no MIME type is passed, one is derived from the URI string by
                            // MimeTypes.fromUri.
                            if (!FileOpener.openFile(activity, uriString, mimeType == null ? MimeTypes.fromUri(uriString) : mimeType)) {
                                result.error("OPEN_FILE_FAILED", "Failed to open file", null);
                                return;
                            }
                            result.success(Boolean.TRUE);
                            return;
                        }
                        // Moves between two content URIs are first tried through
                        // DocumentsContract. A missing source or a destination parent that is not
                        // a directory ends with an error reply and no fallback. An exception in
                        // that attempt is logged, and the code moves on to copy and delete.
                        case "moveFile": {
                            List list = arguments instanceof List ? (List) arguments : null;
                            Object sourceArg = list != null ? list.get(0) : null;
                            String sourceString = sourceArg instanceof String ? (String) sourceArg : null;
                            Object destinationArg = list != null ? list.get(1) : null;
                            String destinationString = destinationArg instanceof String ? (String) destinationArg : null;
                            if (sourceString == null || destinationString == null) {
                                result.error("INVALID_ARGUMENTS", "Source and destination URI strings are required", null);
                                return;
                            }
                            MethodResult moveResult = result;
                            Uri source = Uri.parse(sourceString);
                            Uri destination = Uri.parse(destinationString);
                            if (Intrinsics.areEqual(source.getScheme(), "content") && Intrinsics.areEqual(destination.getScheme(), "content")) {
                                try {
                                    if (!DocumentUtils.exists(activity, source)) {
                                        moveResult.error("MOVE_FAILED", "Source file does not exist", null);
                                        return;
                                    }
                                    Uri.Builder buildUpon = destination.buildUpon();
                                    List<String> pathSegments = destination.getPathSegments();
                                    pathSegments.getClass();
                                    // The parent is the destination URI with its last path segment
                                    // removed: segments a, b and c become the path "a/b".
                                    Uri parentUri = buildUpon.path(CollectionsKt.joinToString(CollectionsKt.dropLast(pathSegments, 1), "/", "", "", -1, "...", null)).build();
                                    String mimeType = DocumentUtils.queryColumn(activity, DocumentsContract.buildDocumentUriUsingTree(parentUri, DocumentsContract.getTreeDocumentId(parentUri)), "mime_type");
                                    if ("vnd.android.document/directory".equals(mimeType)) {
                                        // A parent that is a directory raises an exception here,
                                        // which the catch below logs before the copy-and-delete
                                        // fallback.
                                        activity.getContentResolver();
                                        // Ends in the catch below, which falls back to copying and deleting.
                                        throw null;
                                    }
                                    moveResult.error("MOVE_FAILED", "Destination directory does not exist or is invalid", null);
                                    return;
                                } catch (Exception e) {
                                    Log.i("BackgroundDownloader", "Error moving file (DocumentsContract) from " + source + " to " + destination, e);
                                }
                            }
                            try {
                                destination.getClass();
                                // copyFileContent has already replied on failure, so a false
                                // result returns with nothing more to send.
                                if (copyFileContent(activity, source, destination, moveResult)) {
                                    boolean deleted;
                                    // A content source is deleted through DocumentsContract, with
                                    // one retry after an exception. A file source is deleted
                                    // through File. Any other scheme counts as not deleted, so the
                                    // reply is an error while the copied destination stays in
                                    // place.
                                    if (Intrinsics.areEqual(source.getScheme(), "content")) {
                                        try {
                                            deleted = DocumentsContract.deleteDocument(activity.getContentResolver(), source);
                                        } catch (Exception e) {
                                            try {
                                                deleted = DocumentsContract.deleteDocument(activity.getContentResolver(), source);
                                            } catch (Exception retryError) {
                                                deleted = false;
                                            }
                                        }
                                    } else if (Intrinsics.areEqual(source.getScheme(), "file")) {
                                        String path = source.getPath();
                                        deleted = new File(Objects.requireNonNull(path)).delete();
                                    } else {
                                        deleted = false;
                                    }
                                    if (deleted) {
                                        moveResult.success(destinationString);
                                        return;
                                    }
                                    moveResult.error("MOVE_FAILED", "Failed to delete the source", null);
                                }
                                return;
                            } catch (Exception e) {
                                String message = "Error moving file: " + e.getMessage();
                                moveResult.error("MOVE_FAILED", message, null);
                                return;
                            }
                        }
                        // Content URIs are deleted through DocumentsContract and file URIs through
                        // File. Any other scheme is rejected with "Invalid URI" and nothing is
                        // deleted.
                        case "deleteFile": {
                            String uriString = arguments instanceof String ? (String) arguments : null;
                            if (uriString == null) {
                                result.error("INVALID_ARGUMENTS", "URI string is required", null);
                                return;
                            }
                            MethodResult deleteResult = result;
                            Uri uri = Uri.parse(uriString);
                            if (Intrinsics.areEqual(uri.getScheme(), "content")) {
                                boolean deleted = false;
                                try {
                                    deleted = DocumentsContract.deleteDocument(activity.getContentResolver(), uri);
                                } catch (Exception e) {
                                    // A failed delete is reported below.
                                }
                                if (deleted) {
                                    deleteResult.success(null);
                                    return;
                                }
                                deleteResult.error("DELETE_FILE_FAILED", "Failed to delete file", null);
                                return;
                            }
                            if (Intrinsics.areEqual(uri.getScheme(), "file")) {
                                String path = uri.getPath();
                                path.getClass();
                                if (new File(path).delete()) {
                                    deleteResult.success(null);
                                    return;
                                }
                                deleteResult.error("DELETE_FILE_FAILED", "Failed to delete file", null);
                                return;
                            }
                            String message = "Invalid URI: " + uri;
                            deleteResult.error("DELETE_FILE_FAILED", message, null);
                            return;
                        }
                        // Arguments are positional: type index, initial directory and persist.
                        // Only one picker may be open at once: result is parked in
                        // DirectoryPickerState.pendingResult instead of being answered, and a
                        // second call while it is set is refused.
                        case "pickDirectory": {
                            List list = arguments instanceof List ? (List) arguments : null;
                            Integer typeIndex = (Integer) (list != null ? list.get(0) : null);
                            Object initialDirectoryArg = list != null ? list.get(1) : null;
                            String initialDirectory = initialDirectoryArg instanceof String ? (String) initialDirectoryArg : null;
                            Object persistArg = list != null ? list.get(2) : null;
                            boolean persistPermission = Intrinsics.areEqual(persistArg instanceof Boolean ? (Boolean) persistArg : null, Boolean.TRUE);
                            PickerType pickerType = typeIndex != null ? (PickerType) typeMap.get(typeIndex) : null;
                            Uri initialUri = initialDirectory != null ? Uri.parse(initialDirectory) : null;
                            if (DirectoryPickerState.pendingResult != null) {
                                Log.w("DirectoryPicker", "Directory picker already in progress");
                                result.error("PICK_DIRECTORY_FAILED", "Failed to launch directory picker", null);
                                return;
                            }
                            DirectoryPickerState.pendingResult = result;
                            Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                            // Read and write grants are always requested. The persistable grant is
                            // added only when persist is true.
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            if (persistPermission) {
                                intent.setFlags(intent.getFlags() | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                            }
                            // The initial location is set only on API level 26 and above. An
                            // explicit initial directory takes precedence over the picker type's
                            // default URI. With neither given, no extra is added.
                            if ((pickerType != null || initialUri != null) && Build.VERSION.SDK_INT >= 26) {
                                if (initialUri == null) {
                                    pickerType.getClass();
                                    initialUri = DocumentUris.initialUri(pickerType);
                                }
                                intent.putExtra("android.provider.extra.INITIAL_URI", initialUri);
                            }
                            DirectoryPickerState.persistPermission = persistPermission;
                            try {
                                activity.startActivityForResult(intent, DirectoryPickerState.REQUEST_CODE);
                            } catch (ActivityNotFoundException e) {
                                // Clears the parked result on launch failure so that a later call
                                // is not refused as already in progress.
                                DirectoryPickerState.pendingResult = null;
                                result.error("PICK_DIRECTORY_FAILED", "Failed to launch directory picker", null);
                            }
                            return;
                        }
                        // Arguments are positional: parent URI, new name and persist. A file
                        // parent gets the name with its outer separators trimmed, and mkdirs
                        // creates any missing levels; an existing directory also counts as
                        // success. Any other parent is treated as a document tree and walked
                        // segment by segment.
                        case "createDirectory": {
                            List list = arguments instanceof List ? (List) arguments : null;
                            Object parentArg = list != null ? list.get(0) : null;
                            String parentUriString = parentArg instanceof String ? (String) parentArg : null;
                            Object nameArg = list != null ? list.get(1) : null;
                            String directoryName = nameArg instanceof String ? (String) nameArg : null;
                            Object persistArg = list != null ? list.get(2) : null;
                            boolean persistPermission = Intrinsics.areEqual(persistArg instanceof Boolean ? (Boolean) persistArg : null, Boolean.TRUE);
                            if (parentUriString == null || directoryName == null) {
                                result.error("INVALID_ARGUMENTS", "Parent directory URI and new directory name are required", null);
                                return;
                            }
                            MethodResult createResult = result;
                            Uri parentUri = Uri.parse(parentUriString);
                            parentUri.getClass();
                            if (Intrinsics.areEqual(parentUri.getScheme(), "file")) {
                                String path = parentUri.getPath();
                                File parent = new File(Objects.requireNonNull(path));
                                if (!parent.exists() || !parent.isDirectory()) {
                                    createResult.error("INVALID_PARENT_URI", "Invalid or inaccessible parent directory URI", null);
                                    return;
                                }
                                // Only leading and trailing separators are removed, so "/a/b/"
                                // becomes "a/b" and both levels are created under the parent.
                                String trimmedName = StringsKt.trim(directoryName, File.separatorChar);
                                File directory = new File(parent, trimmedName);
                                try {
                                    if (!directory.exists() && !directory.mkdirs()) {
                                        String message = "Failed to create directory: " + directory.getAbsolutePath();
                                        createResult.error("CREATE_FAILED", message, null);
                                        return;
                                    }
                                    String uriString = Uri.fromFile(directory).toString();
                                    createResult.success(uriString);
                                    return;
                                } catch (Exception e) {
                                    String message = "Error creating directory: " + e.getMessage();
                                    createResult.error("CREATE_FAILED", message, null);
                                    return;
                                }
                            }
                            // Resolves the tree URI to its root document so that its children can
                            // be listed and matched.
                            Uri treeDocumentUri = DocumentsContract.buildDocumentUriUsingTree(parentUri, DocumentsContract.getTreeDocumentId(parentUri));
                            DocumentNode current = new DocumentNode(null, activity, treeDocumentUri);
                            if (!current.exists() || !current.isDirectory()) {
                                createResult.error("INVALID_PARENT_URI", "Invalid or inaccessible parent directory URI", null);
                                return;
                            }
                            char separatorChar = File.separatorChar;
                            String trimmedPath = StringsKt.trim(directoryName, separatorChar);
                            try {
                                // For each segment an existing child with the same display name is
                                // reused, and otherwise a directory is created. With an existing
                                // "a", the name "a/b" reuses a, creates b, and replies with b's
                                // URI.
                                for (String segment : StringsKt.split(trimmedPath, new char[]{separatorChar}, false, 0)) {
                                    DocumentNode match = null;
                                    for (DocumentNode child : current.listFiles()) {
                                        if (segment.equals(DocumentUtils.queryColumn((Context) child.context, (Uri) child.target, "_display_name"))) {
                                            match = child;
                                            break;
                                        }
                                    }
                                    // A matching child that is not a directory stops the walk with
                                    // INVALID_PATH; directories created for earlier segments are
                                    // kept.
                                    if (match != null && match.exists()) {
                                        if (!match.isDirectory()) {
                                            createResult.error("INVALID_PATH", "Invalid path: " + segment + " is not a directory", null);
                                            return;
                                        }
                                        current = match;
                                    } else {
                                        Context context = (Context) current.context;
                                        Uri currentUri = (Uri) current.target;
                                        Uri createdUri = null;
                                        try {
                                            createdUri = DocumentsContract.createDocument(context.getContentResolver(), currentUri, "vnd.android.document/directory", segment);
                                        } catch (Exception e) {
                                            // A failed creation is reported below.
                                        }
                                        // The new node keeps its parent node, so the walk always
                                        // continues below the directory just reached.
                                        current = createdUri != null ? new DocumentNode(current, context, createdUri) : null;
                                    }
                                    if (current == null) {
                                        createResult.error("CREATE_FAILED", "Failed to create directory: " + segment, null);
                                        return;
                                    }
                                    // With persist set, a read and write grant is taken for every
                                    // directory along the path, both reused and newly created
                                    // ones.
                                    if (persistPermission) {
                                        activity.getContentResolver().takePersistableUriPermission(current.getUri(), Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                    }
                                }
                                String uriString = current.getUri().toString();
                                createResult.success(uriString);
                                return;
                            } catch (Exception e) {
                                String message = "Error creating directory: " + e.getMessage();
                                createResult.error("CREATE_FAILED", message, null);
                                return;
                            }
                        }
                        default:
                            break;
                    }
                }
                // Reached by a null method name and by any unknown method.
                result.notImplemented();
                return;
            }
        }
    }
}
