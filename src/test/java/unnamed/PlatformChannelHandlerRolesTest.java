/*
 * Exercises one handler class that takes on several unrelated roles, built through different
 * constructors, most with an integer tag: a subtitle parser factory, a Smooth Streaming manifest
 * parser, an RTSP header builder, a transformer completion callback, a pointer input producer, a
 * toolbar menu callback and a file copier. Each test builds the role it needs and checks its
 * effects through assertions, fakes and a Robolectric activity.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.net.Uri;
import android.os.Looper;
import android.view.Window;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.input.pointer.PointerInputEvent;
import androidx.compose.ui.input.pointer.PointerInputEventData;
import androidx.compose.ui.input.pointer.PositionCalculator;
import androidx.media3.common.ParserException;
import com.google.common.collect.ImmutableList;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlatformChannelHandlerRolesTest {
    /**
     * Builds a format carrying only a sample MIME type, which is what the parser factory chooses
     * by.
     */
    private static Format format(String mimeType) {
        FormatBuilder builder = new FormatBuilder();
        builder.sampleMimeType = mimeType;
        return new Format(builder);
    }

    private static InputStream xml(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void media3RolesWrapPgsParsersAndSeparateReadFailuresFromMalformedManifests() throws Exception {
        // The map sends PGS to 1 and WebVTT to 0; the asserts show that 1 yields a wrapping
        // ViewHandler and 0 the plain factory parser.
        PlatformChannelHandler parsers = new PlatformChannelHandler(new TrackFactory(new DefaultCueParserFactory(java.util.Map.of("application/pgs", 1, "text/vtt", 0))), 0);
        assertTrue(parsers.create(format("application/pgs")) instanceof ViewHandler);
        assertTrue(parsers.create(format("text/vtt")) instanceof DefaultCueParserFactory.Parser);

        PlatformChannelHandler manifests = new PlatformChannelHandler(18);
        XmlResult manifest = (XmlResult) manifests.parse(Uri.parse("http://host/a.ism/Manifest"),
                xml("<SmoothStreamingMedia MajorVersion='2' MinorVersion='0' Duration='50'><StreamIndex Type='video'/><StreamIndex Type='audio'/></SmoothStreamingMedia>"));
        assertEquals(Arrays.asList("video", "audio"), manifest.streamTypes);
        // The manifest gives no TimeScale, so 10,000,000 is the value used when it is absent.
        assertEquals(10_000_000L, manifest.timescale);
        try {
            // A manifest with only MajorVersion must fail as malformed content, not as a read
            // error.
            manifests.parse(Uri.EMPTY, xml("<SmoothStreamingMedia MajorVersion='2'/>"));
            fail();
        } catch (ParserException e) {
            assertTrue(e.contentIsMalformed);
        }
        IOException broken = new IOException("connection reset");
        try {
            manifests.parse(Uri.EMPTY, new InputStream() {
                @Override
                public int read() throws IOException {
                    throw broken;
                }
            });
            fail();
        } catch (IOException e) {
            // A failure while reading reaches the caller as the very same exception, unwrapped, so
            // callers can tell read trouble from bad content.
            assertSame(broken, e);
        }
    }

    @Test
    public void rtspHeadersTrimNormaliseAndSkipLinesWithoutAColon() {
        PlatformChannelHandler headers = new PlatformChannelHandler(3, " Agent/1 ", null);
        headers.addHeaders(Arrays.asList("content-TYPE:  application/sdp ", "garbage", "Transport: RTP/AVP;unicast;x=a:b", "x-custom:1"));
        // User-Agent and CSeq come first; the agent is trimmed, content-TYPE is recased to
        // Content-Type with its value trimmed, the line without a colon is dropped, only the first
        // colon splits a line, and an unknown name keeps its own case.
        assertEquals("[User-Agent=Agent/1, CSeq=3, Content-Type=application/sdp, Transport=RTP/AVP;unicast;x=a:b, x-custom=1]",
                ((HeaderStore) headers.delegate).build().entries().toString());
        PlatformChannelHandler withSession = new PlatformChannelHandler(4, "A", "s1");
        // A session id adds a Session header; with null, as above, none appears.
        assertEquals(ImmutableList.of("s1"), ((HeaderStore) withSession.delegate).build().get("Session"));
    }

    @Test
    public void transformerErrorTellsListenersAndTracksProgress() {
        TransformerHolder transformer = new TransformerHolder(Looper.getMainLooper(), true);
        List<ExportCallback> told = new ArrayList<>();
        transformer.listeners.add((result, exception) -> told.add(exception));
        transformer.core = new TransformerCore();
        // The core's progress 40 is what the failure report is expected to carry.
        transformer.core.state = 2;
        transformer.core.progress = 40;
        ExportCallback error = new ExportCallback("decoder failed");
        new PlatformChannelHandler(transformer, 0).finishTransform(new ExportJob(10), error);
        assertEquals(Collections.singletonList(error), told);
        assertEquals(40, transformer.exportTracker.reports.get(0).progress);
        // After the failure the holder drops its core, so a later export needs a new one.
        assertNull(transformer.core);

        transformer.core = new TransformerCore();
        new PlatformChannelHandler(transformer, 0).finishTransform(new ExportJob(0), error);
        // With a job of 0 the report carries -1 instead of a progress value.
        assertEquals(-1, transformer.exportTracker.reports.get(1).progress);
    }

    @Test
    public void pointerChangesPairWithThePreviousStateAndForgetPointersThatGoUp() {
        PlatformChannelHandler producer = new PlatformChannelHandler(2);
        // Screen position 11 maps to local 1 through this subtraction, the previousPosition
        // checked below.
        PositionCalculator toLocal = screen -> screen - 10;
        producer.produce(new PointerInputEvent(Collections.singletonList(new PointerInputEventData(5, 100, 1, 11, true, 1f, 1, null, 0, 0))), toLocal);
        PointerInputChange moved = (PointerInputChange) producer.produce(new PointerInputEvent(Collections.singletonList(new PointerInputEventData(5, 120, 2, 12, true, 1f, 1, null, 0, 0))), toLocal).changes.get(5);
        // The second event at time 120 is paired with the first: its previous fields hold time
        // 100, position 1 and pressed.
        assertEquals(100, moved.previousUptimeMillis);
        assertEquals(1, moved.previousPosition);
        assertTrue(moved.previousPressed);
        producer.produce(new PointerInputEvent(Collections.singletonList(new PointerInputEventData(5, 130, 2, 12, false, 0f, 1, null, 0, 0))), toLocal);
        // Pointer 5 went up in the third event and was forgotten, so this event starts fresh: its
        // previous time is its own 200 and its previous pressed state is false.
        PointerInputChange again = (PointerInputChange) producer.produce(new PointerInputEvent(Collections.singletonList(new PointerInputEventData(5, 200, 9, 19, true, 1f, 1, null, 0, 0))), toLocal).changes.get(5);
        assertEquals(200, again.previousUptimeMillis);
        assertFalse(again.previousPressed);
    }

    @Test
    public void closedMenusReprepareOrReopen() {
        List<String> calls = new ArrayList<>();
        // The proxy records each window callback by name and answers true for boolean methods, so
        // preparing the panel succeeds.
        Window.Callback window = (Window.Callback) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Window.Callback.class},
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                });
        Toolbar toolbar = new Toolbar();
        toolbar.menuHostHelper.menuProviders.add(new MenuPrepareListener(() -> calls.add("prepare")));
        toolbar.menuBuilderCallback = new PlatformChannelHandler(new ToolbarMenuHost(toolbar, window), 0);
        // Tag 26 handles the menu mode change; with the overflow not showing, menu providers
        // prepare first, then the panel is prepared and opened.
        new PlatformChannelHandler(toolbar, 26).onMenuModeChange(null);
        assertEquals(Arrays.asList("prepare", "onPreparePanel", "onMenuOpened"), calls);
        calls.clear();
        // Once the overflow is showing, the same call only closes the panel.
        toolbar.menuView.presenter.overflowShowing = true;
        new PlatformChannelHandler(toolbar, 26).onMenuModeChange(null);
        assertEquals(Collections.singletonList("onPanelClosed"), calls);
    }

    @Test
    public void copyFileContentMakesTheDestinationFoldersAndReportsFailures() throws Exception {
        java.io.File folder = new java.io.File(System.getProperty("java.io.tmpdir"), "roles-" + System.nanoTime());
        java.io.File source = java.io.File.createTempFile("src", ".txt");
        java.nio.file.Files.write(source.toPath(), new byte[] {7, 8});
        List<String> errors = new ArrayList<>();
        MethodResult result = new MethodResult() {
            public void success(Object value) {}

            public void error(String code, String message, Object details) {
                errors.add(code + " " + message);
            }

            public void notImplemented() {}
        };
        android.app.Activity activity = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).get();
        // The destination folder a does not exist yet, so success shows the copy creates it; the 2
        // source bytes land in b.txt.
        assertTrue(PlatformChannelHandler.copyFileContent(activity, Uri.fromFile(source), Uri.fromFile(new java.io.File(folder, "a/b.txt")), result));
        assertEquals(2, new java.io.File(folder, "a/b.txt").length());
        assertFalse(PlatformChannelHandler.copyFileContent(activity, Uri.fromFile(new java.io.File(folder, "none")), Uri.fromFile(new java.io.File(folder, "c.txt")), result));
        // A missing source returns false and reports a MOVE_FAILED error whose message starts with
        // the fixed prefix.
        assertTrue(errors.get(0), errors.get(0).startsWith("MOVE_FAILED Error copying file: "));
    }
}
