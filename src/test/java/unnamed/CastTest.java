package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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
    private final MainActivity activity;

    public CastTest() {
        System.setProperty("cast.receivers", "tv-1=Living Room; tv-2=Kitchen");
        DartSide dart = new DartSide(lines::add);
        dart.call(MainActivity.CAST_EVENTS, "listen", null);
        activity = dart.activity;
    }

    @After
    public void clear() {
        System.clearProperty("cast.receivers");
    }

    /** Selects the route as startGoogleCastSession does when no session runs: listener, 15 s timeout, then the route. */
    private DlnaTest.Answer connect(z43 route, List queueItems) {
        DlnaTest.Answer answer = new DlnaTest.Answer();
        qo4 sessionManager = k70.a(activity).b;
        activity.castSessionListener = new CastSessionListener(activity, sessionManager, "http://media.local/a.m3u8", "application/x-mpegURL",
                "A", "S1", null, queueItems, 20_000_000L, answer);
        sessionManager.a(activity.castSessionListener);
        activity.castConnectTimeout = new DelayedTask(activity, sessionManager, activity.castSessionListener, answer, 7);
        activity.mainHandler.postDelayed(activity.castConnectTimeout, 15000);
        route.g(true);
        return answer;
    }

    @Test
    public void discoveredReceiverPlaysTheStreamAndQueue() {
        a53.d(activity);
        assertEquals(0, MainActivity.filterCastRoutes(a53.e(), MainActivity.castRouteSelector()).size());
        new ActivityTask(activity, 2).run();
        ArrayList routes = MainActivity.filterCastRoutes(a53.e(), MainActivity.castRouteSelector());
        assertEquals("tv-1 Living Room, tv-2 Kitchen", ((z43) routes.get(0)).c + " " + ((z43) routes.get(0)).d + ", "
                + ((z43) routes.get(1)).c + " " + ((z43) routes.get(1)).d);

        DlnaTest.Answer answer = connect((z43) routes.get(1), List.of(Map.of("streamUrl", "http://media.local/b.m3u8", "title", "B")));
        ShadowLooper.idleMainLooper();
        assertNull(answer.code);
        la4 client = activity.currentCastSession().j;
        assertEquals("http://media.local/a.m3u8 A, http://media.local/b.m3u8 B", client.queue.get(0).url + " " + client.queue.get(0).title
                + ", " + client.queue.get(1).url + " " + client.queue.get(1).title);
        assertEquals(2000, client.positionMs);
        assertEquals(la4.PLAYING, client.playerState);
        assertEquals("event " + MainActivity.CAST_EVENTS + " {\"state\":\"connected\",\"deviceName\":\"Kitchen\",\"message\":null}",
                lines.get(lines.size() - 1));
        assertNull(activity.castConnectTimeout);
        assertNull(activity.castSessionListener);

        ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS);
        assertNull(answer.code);
    }

    @Test
    public void connectAttemptWithoutSessionTimesOutOnce() {
        a53.d(activity);
        // The device's own route: selecting it starts no Cast session.
        DlnaTest.Answer answer = connect((z43) a53.e().get(0), List.of());
        ShadowLooper.idleMainLooper(14, TimeUnit.SECONDS);
        assertNull(answer.code);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("TIMEOUT", answer.code);
        assertEquals("event " + MainActivity.CAST_EVENTS + " {\"state\":\"error\",\"deviceName\":null,\"message\":\"No Google Cast session started\"}",
                lines.get(lines.size() - 1));
        assertNull(activity.castConnectTimeout);
        assertNull(activity.castSessionListener);

        new ActivityTask(activity, 2).run();
        ((z43) a53.e().get(1)).g(true);
        ShadowLooper.idleMainLooper();
        assertEquals(0, activity.currentCastSession().j.queue.size());
    }
}
