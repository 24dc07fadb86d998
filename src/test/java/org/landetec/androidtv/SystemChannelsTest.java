/*
 * Checks that MainActivity's engine answers on Flutter's system channels. The first test replays a
 * calls file and matches the printed reply sequence. The second drives the platform views channel
 * directly with a registered test view. It creates, re-creates and rejects views, changes layout
 * direction, sends a touch and disposes, reading results from the engine's view state and from the
 * touches and dispose flag the test view records.
 */
package org.landetec.androidtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.PlatformChannelHandler;
import unnamed.ViewState;
import io.flutter.plugin.platform.PlatformView;

@RunWith(RobolectricTestRunner.class)
public class SystemChannelsTest {
    private static final String VIEWS = "flutter/platform_views_2";

    private final List<String> lines = new ArrayList<>();
    private final DartSide dart = new DartSide(lines::add);

    /**
     * Keys and values alternate: even positions are keys and odd positions are their values.
     */
    private static Map<String, Object> args(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
        return map;
    }

    @Test
    public void callsFileAnswersOnTheSystemChannels() throws Exception {
        for (String line : Files.readAllLines(Paths.get("src/test/resources/system/system.calls"))) dart.play(line);
        String out = String.join("\n", lines);
        // The replies must come in this order, ending with a clearFocus on id 5, for which no view
        // exists.
        assertTrue(out.startsWith("reply get success {\"data\":null,\"enabled\":true}\nreply put success null\n"
                + "reply get success {\"data\":{\"$bytes\":\"AQID\"},\"enabled\":true}\nreply clear notImplemented\n"
                + "reply ProcessText.queryTextActions success {}\n"
                + "reply ProcessText.processTextAction error \"error\" \"Text processing activity not found\" null\n"
                + "reply SensitiveContent.isSupported success true\nreply SensitiveContent.setContentSensitivity success null\n"
                + "reply SensitiveContent.getContentSensitivity success 1\nreply SensitiveContent.setContentSensitivity success null\n"
                + "reply SensitiveContent.getContentSensitivity success 0\nreply isSurfaceControlEnabled success false\n"
                + "reply clearFocus error \"error\" \"java.lang.IllegalStateException: No platform view with id: 5"));
        assertTrue(out.endsWith("reply resize notImplemented"));
    }

    @Test
    public void platformViewCallsReachTheViewsAndDisposeReleasesTheRenderTarget() {
        ViewState views = dart.activity.getFlutterEngine().systemChannels.platformViews;
        // Android honours a right-to-left layout direction only when the app declares RTL support,
        // so the flag is set before any view is created.
        dart.activity.getApplicationInfo().flags |= android.content.pm.ApplicationInfo.FLAG_SUPPORTS_RTL;
        List<MotionEvent> touches = new ArrayList<>();
        // A one-element array lets the anonymous view's dispose write a flag the test can read.
        boolean[] disposed = {false};
        views.registerViewFactory("box", (context, id, params) -> new PlatformView() {
            final View view = new View(context) {
                @Override
                public boolean dispatchTouchEvent(MotionEvent event) {
                    // A copy is kept because the event passed in may be recycled once dispatch
                    // returns.
                    touches.add(MotionEvent.obtain(event));
                    return true;
                }
            };

            @Override
            public View getView() {
                return view;
            }

            @Override
            public void dispose() {
                disposed[0] = true;
            }
        });
        // Direction 1 lays the view out right to left. Creating id 3 again fails, and the error
        // for a type with no factory names that type.
        assertEquals("success", dart.call(VIEWS, "create", args("id", 3, "viewType", "box", "direction", 1)).kind);
        assertEquals("error", dart.call(VIEWS, "create", args("id", 3, "viewType", "box", "direction", 0)).kind);
        assertTrue(dart.call(VIEWS, "create", args("id", 4, "viewType", "none", "direction", 0)).message.contains("unregistered type: none"));
        assertEquals(View.LAYOUT_DIRECTION_RTL, views.view(3).getView().getLayoutDirection());
        // Changing direction on the live view switches it to left to right.
        dart.call(VIEWS, "setDirection", args("id", 3, "direction", 0));
        assertEquals(View.LAYOUT_DIRECTION_LTR, views.view(3).getView().getLayoutDirection());
        // Arguments go in the channel's positional order. The checks below rely on pointer id 7 in
        // the properties entry, x 5.5 in the coordinates entry, and event time 12.
        dart.call(VIEWS, "touch", Arrays.asList(3, 10, 12L, 0, 1, Collections.singletonList(Arrays.asList(7, 1)),
                Collections.singletonList(Arrays.asList(0.0, 1.0, 0.0, 0.0, 0.0, 0.0, 0.0, 5.5, 6.0)), 0, 0, 1.0, 1.0, 0, 0, 4098, 0, 9));
        assertEquals(5.5f, touches.get(0).getX(), 0f);
        assertEquals(7, touches.get(0).getPointerId(0));
        assertEquals(12L, touches.get(0).getEventTime());

        // Taken before dispose, because afterwards the view's entry is gone and the target could
        // no longer be looked up.
        PlatformChannelHandler target = views.renderTarget(3);
        assertEquals("success", dart.call(VIEWS, "dispose", args("id", 3)).kind);
        // Dispose reaches the PlatformView, removes the view and clears the target's delegate.
        assertTrue(disposed[0]);
        assertNull(views.view(3));
        assertNull(target.delegate);
    }
}
