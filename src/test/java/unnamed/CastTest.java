/*
 * Exercises the Google Cast part of the activity through its method channel and event channel.
 * startGoogleCastSession answers later, so the helper sends it without waiting. The test then
 * advances the main looper's clock to see when the connect timeout fires and what answer and error
 * event it produces. Receivers for discovery are taken from the cast.receivers system property.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.landetec.androidtv.DartSide;
import org.landetec.androidtv.MainActivity;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CastTest {
    private final List<String> lines = new ArrayList<>();
    private final DartSide dart = new DartSide(lines::add);

    @After
    public void clear() {
        // System properties are shared by the whole JVM, so the receiver list set in a test is
        // removed to keep it out of later tests.
        System.clearProperty("cast.receivers");
    }

    /** Sends startGoogleCastSession without waiting for its answer, which goes to the lines as "answer <code>". */
    private void start(String targetId, List<?> queueItems) {
        // The 20,000,000 start ticks come back as a 2000 ms start position at the end of the test,
        // that is 10,000 ticks per millisecond.
        dart.activity.getFlutterEngine().getDartExecutor().getBinaryMessenger().invoke(MainActivity.CHANNELS[1], new MethodCall("startGoogleCastSession", Map.of("targetId",
                targetId, "streamUrl", "http://media.local/a.m3u8", "startPositionTicks", 20_000_000, "queueItems", queueItems)), new MethodResult() {
            @Override
            public void success(Object result) {
                lines.add("answer success");
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                lines.add("answer " + errorCode);
            }

            @Override
            public void notImplemented() {
            }
        });
        // Runs what is already due on the main looper without advancing its clock, so the session
        // start is under way before the caller moves time forward.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void connectTimeoutFiresOnceOnlyForTheLastAttemptThatStartsNoSession() {
        // Subscribes to cast events, then clears lines so only output from the attempts below is
        // counted.
        dart.call(MainActivity.CAST_EVENTS, "listen", null);
        lines.clear();
        // The device's own route starts no Cast session; a second attempt replaces the first one's timeout.
        start("DEFAULT_ROUTE", List.of());
        // The second attempt starts 10 s after the first.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        start("DEFAULT_ROUTE", List.of());
        // This window ends 24 s after the first attempt. Since the second attempt's timeout needs
        // more than 14 s, the first attempt's timeout would have fired inside this window had it
        // survived, yet only two lines exist.
        ShadowLooper.idleMainLooper(14, TimeUnit.SECONDS);
        assertEquals(2, lines.size());
        // One more second reaches the second attempt's timeout, which adds an error event and then
        // a TIMEOUT answer to its pending call.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(4, lines.size());
        assertEquals("event " + MainActivity.CAST_EVENTS + " {\"state\":\"error\",\"deviceName\":null,\"message\":\"No Google Cast session started\"}"
                + "\nanswer TIMEOUT", String.join("\n", lines.subList(lines.size() - 2, lines.size())));

        // A session that starts stops its timeout; queue items without a stream are left out.
        System.setProperty("cast.receivers", "tv-1=Living Room");
        dart.call(MainActivity.CHANNELS[1], "startGoogleCastDiscovery", null);
        start("tv-1", List.of(Map.of("title", "No stream"), Map.of("streamUrl", "http://media.local/b.m3u8")));
        // Thirty seconds is well past the timeout, yet the last line is still the success answer.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals("answer success", lines.get(lines.size() - 1));
        RemoteMediaClient client = dart.activity.currentCastSession().remoteMediaClient;
        // The queue holds the main stream first, then the one item that has a streamUrl; 2000 is
        // the 20,000,000 ticks converted to milliseconds.
        assertEquals("2 http://media.local/a.m3u8 http://media.local/b.m3u8 2000", client.queue.size() + " " + client.queue.get(0).url + " "
                + client.queue.get(1).url + " " + client.positionMs);
    }
}
