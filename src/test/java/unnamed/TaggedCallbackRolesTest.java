/*
 * Exercises TaggedCallback in non-session roles, each chosen by the integer tag passed with two
 * collaborators. The roles covered are a background-work method channel, Firebase component
 * tracing, library version lookup, token fetch and registration, messaging completion, player
 * analytics dispatch and subtitle format readers. Calls are observed through recorder, a
 * reflection proxy that logs each interface call as its method name followed by its arguments.
 * Robolectric supplies the application context and the package manager and trace shadows that
 * these roles touch.
 */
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
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import com.google.firebase.messaging.FirebaseMessagingService;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTrace;

/** TaggedCallback's roles, one test a role group, built as the app or the library would build them. */
@RunWith(RobolectricTestRunner.class)
public class TaggedCallbackRolesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void backgroundWorkChannelAnswersTheBudgetAndCompletesAfterReplying() {
        BackgroundWorkState state = new BackgroundWorkState();
        ResultCompleterImpl completer = new ResultCompleterImpl();
        TaggedCallback channel = new TaggedCallback(state, completer, 0);
        List<List<Object>> answers = new ArrayList<>();
        MethodResult reply = recorder(MethodResult.class, answers);
        List<Object> answeredBeforeCompletion = new ArrayList<>();
        // The snapshot copies the replies that exist at the moment the completer's future
        // finishes, which shows whether the final reply was sent before completion.
        completer.outcome.thenAccept(ok -> answeredBeforeCompletion.addAll(answers));

        // getBudget answers 60 and an unknown method gets notImplemented; neither call completes
        // the outcome.
        channel.onMethodCall(new MethodCall("getBudget", null), reply);
        channel.onMethodCall(new MethodCall("other", null), reply);
        assertEquals(Arrays.asList(Arrays.asList("success", 60), Arrays.asList("notImplemented")), answers);
        assertFalse(completer.outcome.isDone());

        // backgroundComplete with ok and permanent both true stores permanent on the shared state
        // and completes the outcome with true.
        channel.onMethodCall(new MethodCall("backgroundComplete", Map.of("ok", true, "permanent", true)), reply);
        assertTrue(state.permanent);
        assertTrue(completer.outcome.join());
        // A success-with-null reply at index 2 of the snapshot proves the channel replied before
        // completing the future.
        assertEquals(Arrays.asList("success", null), answeredBeforeCompletion.get(2));

        ResultCompleterImpl second = new ResultCompleterImpl();
        // With null arguments, backgroundComplete resets permanent to false and completes a fresh
        // completer with false.
        new TaggedCallback(state, second, 0).onMethodCall(new MethodCall("backgroundComplete", null), reply);
        assertFalse(state.permanent);
        assertFalse(second.outcome.join());
    }

    @Test
    public void firebaseComponentsAreTracedAndLibraryVersionsReadFromTheDevice() {
        // The container resolves only Context; any other type yields null.
        DependencyContainer container = type -> type == Context.class ? context : null;
        ShadowTrace.reset();
        // The component returns the innermost trace section open while it runs, so getting
        // fire-core back shows that provideValue wraps the call in a section named after its first
        // argument.
        TracedComponent traced = new TracedComponent(c -> ShadowTrace.getCurrentSections().peekLast());
        assertEquals("fire-core", new TaggedCallback("fire-core", traced, 1).provideValue(container));
        assertTrue(ShadowTrace.getCurrentSections().isEmpty());
        TracedComponent failing = new TracedComponent(c -> {
            throw new IllegalStateException("no component");
        });
        // A throwing component propagates its exception, and the trace section is still closed
        // afterwards.
        assertThrows(IllegalStateException.class, () -> new TaggedCallback("fire-x", failing, 1).provideValue(container));
        assertTrue(ShadowTrace.getCurrentSections().isEmpty());

        // Kind 2 reports the app's target SDK version as text.
        assertEquals(String.valueOf(context.getApplicationInfo().targetSdkVersion), version(container, 2).value);
        // Kind 4 reports the device type from system features: empty with neither feature, watch
        // with the watch feature, and tv once television is also set, so television takes
        // precedence.
        assertEquals("", version(container, 4).value);
        shadowOf(context.getPackageManager()).setSystemFeature("android.hardware.type.watch", true);
        assertEquals("watch", version(container, 4).value);
        shadowOf(context.getPackageManager()).setSystemFeature("android.hardware.type.television", true);
        assertEquals("tv", version(container, 4).value);
        // Kind 9 is empty while no installer package is recorded.
        assertEquals("", version(container, 9).value);
        context.getPackageManager().setInstallerPackageName(context.getPackageName(), "com.store/app beta");
        LibraryVersion installer = version(container, 9);
        assertEquals("fire-installer", installer.name);
        // The installer package has its slash and space replaced with underscores, so
        // com.store/app beta becomes com.store_app_beta.
        assertEquals("com.store_app_beta", installer.value);
    }

    private static LibraryVersion version(DependencyContainer container, int kind) {
        // Tag 7 version lookup of the given kind, named fire-installer for kind 9 and fire-version
        // for every other kind.
        return (LibraryVersion) new TaggedCallback(kind == 9 ? "fire-installer" : "fire-version", new LibraryVersionKind(kind), 7).provideValue(container);
    }

    @Test
    public void firebaseTokenFetchRegistersWithTheInstallationTokenAndMapsFailures() throws Exception {
        RpcClient rpc = new RpcClient();
        AppInstance app = new AppInstance(new AppOptions("api-key", "1:42:android:ab", "42"));
        TokenFetcher fetcher = new TokenFetcher(new InstallationsImpl("fid-token"), app, rpc);
        // Tag 10 takes the installation id result and, on the given executor, sends a registration
        // request through the RPC client, so the test must poll for the request.
        TaskHandle registered = (TaskHandle) new TaggedCallback(fetcher, Executors.newSingleThreadExecutor(), 10).onTaskResult(TaskHandle.forResult("fid"));
        // Waits up to 60 seconds, since the request is issued from the executor thread.
        for (long end = System.currentTimeMillis() + 60000; rpc.requests.isEmpty() && System.currentTimeMillis() < end; ) Thread.sleep(5);
        RequestBuilder request = (RequestBuilder) rpc.requests.get(0);
        assertEquals(39001, request.methodKey);
        assertArrayEquals(new ApiFeature[] {FeatureSet.TOKEN_FEATURE}, request.features);
        assertEquals(12, request.call.tag);
        TokenRequest token = request.call.request;
        // The token request carries the third, second and first app options, then the installation
        // id and the installation token, in that order.
        assertEquals(Arrays.asList("42", "1:42:android:ab", "api-key", "fid", "fid-token"),
                Arrays.asList(token.key, token.applicationId, token.apiKey, token.entity, token.token));
        // Answering the first RPC call completes the registration task that was returned earlier.
        rpc.answers.get(0).setResult("registration");
        for (long end = System.currentTimeMillis() + 60000; !registered.isComplete() && System.currentTimeMillis() < end; ) Thread.sleep(5);
        assertEquals("registration", registered.getResult());

        TaskHandle noException = new TaskHandle();
        noException.cancel();
        // A canceled task with no exception becomes an ExecutionException whose cause reads
        // Unexpected Error.
        Exception failure = ((TaskHandle) new TaggedCallback(fetcher, null, 10).onTaskResult(noException)).getException();
        assertTrue(failure instanceof ExecutionException);
        assertEquals("Unexpected Error", failure.getCause().getMessage());
        IllegalStateException cause = new IllegalStateException("offline");
        // Tag 11 passes an existing failure through as the same exception instance.
        assertSame(cause, ((TaskHandle) new TaggedCallback(fetcher, "fid", 11).onTaskResult(TaskUtils.forException(cause))).getException());
        app.deleted = true;
        // Once the app is marked deleted, tag 11 throws IllegalStateException instead of returning
        // a task.
        assertThrows(IllegalStateException.class, () -> new TaggedCallback(fetcher, "fid", 11).onTaskResult(TaskHandle.forResult(new InstallationToken("t"))));

        FirebaseMessagingService service = new FirebaseMessagingService();
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
        // Tag 3 reports the intent to the messaging service as finished once the handling task
        // completes.
        new TaggedCallback(service, intent, 3).onMessageHandled(TaskHandle.forResult(null));
        assertEquals(Arrays.asList(intent), service.finished);
    }

    /** A listener of type {@code type} that records each call as [method, arguments...] and answers false or null. */
    static <T> T recorder(Class<T> type, List<List<Object>> calls) {
        // The handler records the name plus the arguments, treating a null argument array as no
        // arguments. Boolean methods return false, because a proxy returning null for a primitive
        // return type throws.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            List<Object> call = new ArrayList<>(Arrays.asList(method.getName()));
            call.addAll(args == null ? Arrays.asList() : Arrays.asList(args));
            calls.add(call);
            return method.getReturnType() == boolean.class ? (Object) false : null;
        }));
    }

    @Test
    public void playerListenerEventsReachTheirCallbacks() {
        List<List<Object>> calls = new ArrayList<>();
        AnalyticsListener listener = recorder(AnalyticsListener.class, calls);
        EventTime time = new EventTime(5);
        LoadEventData load = new LoadEventData();
        EventCounters counters = new EventCounters();
        Exception error = new Exception("sink");
        // Tags 3, 4 and 5 with an event time forward load data, counters and an exception to
        // onLoadData, onCounters and onException.
        new TaggedCallback(time, load, 3).onCallbackComplete(listener);
        new TaggedCallback(time, counters, 4).onCallbackComplete(listener);
        new TaggedCallback(time, error, 5).onCallbackComplete(listener);
        EventCollector collector = new EventCollector();
        PlayerRef player = new PlayerRef();
        // Tag 9 calls the listener with the player and an events bundle; that call is index 3 in
        // calls, between the analytics and player entries.
        new TaggedCallback(collector, player, 9).onBindListener(listener, new EventFlags());
        MediaItem mediaItem = new MediaItem.Builder().setMediaId("selection").build();
        // Tag 8 with a media item and an int forwards both to onMediaItemTransition.
        new TaggedCallback(mediaItem, 4, 8).onCallbackComplete(recorder(Player.Listener.class, calls));
        EventTarget period = new EventTarget();
        // Through accept, tag 8 on CallArgs calls onEvent with the two call arguments followed by
        // the load data.
        new TaggedCallback(new CallArgs(2, period), load, 8).accept(recorder(SessionEventListener.class, calls));
        assertEquals(Arrays.asList(Arrays.asList("onLoadData", time, load), Arrays.asList("onCounters", time, counters),
                Arrays.asList("onException", time, error), Arrays.asList("onMediaItemTransition", mediaItem, 4), Arrays.asList("onEvent", 2, period, load)),
                Arrays.asList(calls.get(0), calls.get(1), calls.get(2), calls.get(4), calls.get(5)));
        assertSame(player, calls.get(3).get(1));
        // The bundle holds the collector's own event-time list, the same instance rather than a
        // copy.
        assertSame(collector.eventTimes, ((EventsBundle) calls.get(3).get(2)).eventTimes);
    }

    @Test
    public void subtitleExtractorsDecodeSupportedFormatsAndFallBackOtherwise() {
        Format format = new Format(new FormatBuilder());
        List<List<Object>> calls = new ArrayList<>();
        SubtitleParserFactory none = recorder(SubtitleParserFactory.class, calls);
        // With a factory that supports nothing, tag 2 yields one fallback reader with tag 0
        // holding the original format.
        FallbackFormatReader fallback = (FallbackFormatReader) new TaggedCallback(new FormatReaderSetup(none), format, 2).getSupportedFormats()[0];
        assertEquals(0, fallback.tag);
        assertSame(format, fallback.format);
        // The factory is queried exactly once.
        assertEquals(1, calls.size());
        Object parser = new Object();
        // This factory supports every format and returns the same parser object from every other
        // method.
        SubtitleParserFactory all = (SubtitleParserFactory) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {SubtitleParserFactory.class},
                (proxy, method, args) -> method.getName().equals("supportsFormat") ? (Object) true : parser);
        // Supported formats give a single decoding reader built with that parser, and its format
        // field is null.
        FormatReader[] readers = new TaggedCallback(new FormatReaderSetup(all), format, 2).getSupportedFormats();
        assertEquals(1, readers.length);
        assertSame(parser, ((DecodingFormatReader) readers[0]).parser);
        assertNull(((DecodingFormatReader) readers[0]).format);
    }
}
