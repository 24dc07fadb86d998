package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.SparseArray;
import android.view.Surface;
import org.robolectric.RuntimeEnvironment;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.messaging.FirebaseMessagingService;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTrace;

/** TaggedCallback's roles, one test a role group, built as the app or the library would build them. */
@RunWith(RobolectricTestRunner.class)
public class TaggedCallbackRolesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** A Flutter reply that keeps what it was answered. */
    static final class Reply implements MethodResult {
        final List<Object> answers = new ArrayList<>();

        @Override
        public void success(Object result) {
            answers.add(result);
        }

        @Override
        public void error(String code, String message, Object details) {
            answers.add("error " + code);
        }

        @Override
        public void notImplemented() {
            answers.add("notImplemented");
        }
    }

    @Test
    public void backgroundWorkChannelAnswersTheBudgetAndCompletesAfterReplying() {
        BackgroundWorkState state = new BackgroundWorkState();
        ResultCompleterImpl completer = new ResultCompleterImpl();
        TaggedCallback channel = new TaggedCallback(state, completer, 0);
        Reply reply = new Reply();
        List<Object> answeredBeforeCompletion = new ArrayList<>();
        completer.outcome.thenAccept(ok -> answeredBeforeCompletion.addAll(reply.answers));

        channel.onMethodCall(new MethodCall("getBudget", null), reply);
        channel.onMethodCall(new MethodCall("other", null), reply);
        assertEquals(Arrays.asList(60, "notImplemented"), reply.answers);
        assertFalse(completer.outcome.isDone());

        channel.onMethodCall(new MethodCall("backgroundComplete", Map.of("ok", true, "permanent", true)), reply);
        assertTrue(state.permanent);
        assertTrue(completer.outcome.join());
        assertEquals(Arrays.asList(60, "notImplemented", null), answeredBeforeCompletion);

        ResultCompleterImpl second = new ResultCompleterImpl();
        new TaggedCallback(state, second, 0).onMethodCall(new MethodCall("backgroundComplete", null), new Reply());
        assertFalse(state.permanent);
        assertFalse(second.outcome.join());
    }

    @Test
    public void firebaseComponentsAreTracedAndLibraryVersionsReadFromTheDevice() {
        DependencyContainer container = type -> type == Context.class ? context : null;
        ShadowTrace.reset();
        TracedComponent traced = new TracedComponent(c -> ShadowTrace.getCurrentSections().peekLast());
        assertEquals("fire-core", new TaggedCallback("fire-core", traced, 1).provideValue(container));
        assertTrue(ShadowTrace.getCurrentSections().isEmpty());
        TracedComponent failing = new TracedComponent(c -> {
            throw new IllegalStateException("no component");
        });
        assertThrows(IllegalStateException.class, () -> new TaggedCallback("fire-x", failing, 1).provideValue(container));
        assertTrue(ShadowTrace.getCurrentSections().isEmpty());

        assertEquals(String.valueOf(context.getApplicationInfo().targetSdkVersion), version(container, 2).value);
        assertEquals(String.valueOf(context.getApplicationInfo().minSdkVersion), version(container, 3).value);
        assertEquals("", version(container, 4).value);
        shadowOf(context.getPackageManager()).setSystemFeature("android.hardware.type.watch", true);
        assertEquals("watch", version(container, 4).value);
        shadowOf(context.getPackageManager()).setSystemFeature("android.hardware.type.television", true);
        assertEquals("tv", version(container, 4).value);
        assertEquals("", version(container, 9).value);
        context.getPackageManager().setInstallerPackageName(context.getPackageName(), "com.store/app beta");
        LibraryVersion installer = version(container, 9);
        assertEquals("fire-installer", installer.name);
        assertEquals("com.store_app_beta", installer.value);
    }

    private static LibraryVersion version(DependencyContainer container, int kind) {
        return (LibraryVersion) new TaggedCallback(kind == 9 ? "fire-installer" : "fire-version", new LibraryVersionKind(kind), 7).provideValue(container);
    }

    @Test
    public void firebaseTokenFetchRegistersWithTheInstallationTokenAndMapsFailures() throws Exception {
        RpcClient rpc = new RpcClient();
        AppInstance app = new AppInstance(new AppOptions("api-key", "1:42:android:ab", "42"));
        TokenFetcher fetcher = new TokenFetcher(new InstallationsImpl("fid-token"), app, rpc);
        TaskHandle registered = (TaskHandle) new TaggedCallback(fetcher, Executors.newSingleThreadExecutor(), 10).onTaskResult(TaskHandle.forResult("fid"));
        for (long end = System.currentTimeMillis() + 5000; rpc.requests.isEmpty() && System.currentTimeMillis() < end; ) Thread.sleep(5);
        RequestBuilder request = (RequestBuilder) rpc.requests.get(0);
        assertEquals(39001, request.methodKey);
        assertArrayEquals(new ApiFeature[] {FeatureSet.TOKEN_FEATURE}, request.features);
        assertEquals(12, request.call.tag);
        TokenRequest token = request.call.request;
        assertEquals(Arrays.asList("42", "1:42:android:ab", "api-key", "fid", "fid-token"),
                Arrays.asList(token.key, token.applicationId, token.apiKey, token.entity, token.token));
        rpc.answers.get(0).setResult("registration");
        for (long end = System.currentTimeMillis() + 5000; !registered.isComplete() && System.currentTimeMillis() < end; ) Thread.sleep(5);
        assertEquals("registration", registered.getResult());

        TaskHandle noException = new TaskHandle();
        noException.cancel();
        Exception failure = ((TaskHandle) new TaggedCallback(fetcher, null, 10).onTaskResult(noException)).getException();
        assertTrue(failure instanceof ExecutionException);
        assertEquals("Unexpected Error", failure.getCause().getMessage());
        IllegalStateException cause = new IllegalStateException("offline");
        assertSame(cause, ((TaskHandle) new TaggedCallback(fetcher, "fid", 11).onTaskResult(TaskUtils.forException(cause))).getException());
        app.deleted = true;
        assertThrows(IllegalStateException.class, () -> new TaggedCallback(fetcher, "fid", 11).onTaskResult(TaskHandle.forResult(new InstallationToken("t"))));

        FirebaseMessagingService service = new FirebaseMessagingService();
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
        new TaggedCallback(service, intent, 3).onMessageHandled(TaskHandle.forResult(null));
        assertEquals(Arrays.asList(intent), service.finished);
    }

    @Test
    public void playerListenerEventsReachTheirCallbacks() {
        List<String> calls = new ArrayList<>();
        EventTime time = new EventTime(5);
        LoadEventData load = new LoadEventData();
        EventCounters counters = new EventCounters();
        Exception error = new Exception("sink");
        AnalyticsListener listener = new AnalyticsListener() {
            @Override
            public void onLoadData(EventTime t, LoadEventData d) {
                calls.add("load " + (t == time && d == load));
            }

            @Override
            public void onCounters(EventTime t, EventCounters c) {
                calls.add("counters " + (t == time && c == counters));
            }

            @Override
            public void onException(EventTime t, Exception e) {
                calls.add("exception " + (t == time && e == error));
            }

            @Override
            public void onEvents(PlayerRef player, EventsBundle events) {
                calls.add("events " + events.eventTimes.get(1).realtimeMs);
            }
        };
        new TaggedCallback(time, load, 3).onCallbackComplete(listener);
        new TaggedCallback(time, counters, 4).onCallbackComplete(listener);
        new TaggedCallback(time, error, 5).onCallbackComplete(listener);
        EventCollector collector = new EventCollector();
        collector.eventTimes.put(1, time);
        new TaggedCallback(collector, new PlayerRef(), 9).onBindListener(listener, new EventFlags());
        assertEquals(Arrays.asList("load true", "counters true", "exception true", "events 5"), calls);

        d33 selection = new d33();
        new TaggedCallback(selection, 4, 8).onCallbackComplete(new ny3() {
            @Override
            public void t(int value, d33 item) {
                calls.add("t " + value + " " + (item == selection));
            }
        });
        EventTarget period = new EventTarget();
        new TaggedCallback(new CallArgs(2, period), load, 8).accept((SessionEventListener) (window, id, data) ->
                calls.add("source " + window + " " + (id == period && data == load)));
        assertEquals(Arrays.asList("t 4 true", "source 2 true"), calls.subList(4, 6));
    }

    @Test
    public void subtitleExtractorsDecodeSupportedFormatsAndFallBackOtherwise() {
        Format format = new Format(new FormatBuilder());
        Object parser = new Object();
        SubtitleParserFactory factory = new SubtitleParserFactory() {
            @Override
            public boolean supportsFormat(Format f) {
                return true;
            }

            @Override
            public Object createDecoder(Format f) {
                return parser;
            }
        };
        FormatReader[] readers = new TaggedCallback(new FormatReaderSetup(factory), format, 2).getSupportedFormats();
        assertEquals(1, readers.length);
        assertSame(parser, ((DecodingFormatReader) readers[0]).parser);
        assertNull(((DecodingFormatReader) readers[0]).format);
        SubtitleParserFactory none = new SubtitleParserFactory() {
            @Override
            public boolean supportsFormat(Format f) {
                return false;
            }

            @Override
            public Object createDecoder(Format f) {
                throw new AssertionError();
            }
        };
        FallbackFormatReader fallback = (FallbackFormatReader) new TaggedCallback(new FormatReaderSetup(none), format, 2).getSupportedFormats()[0];
        assertEquals(0, fallback.tag);
        assertSame(format, fallback.format);
    }
}
