/*
 * Checks two Android helpers. One joins cue texts with line breaks while keeping their styling
 * spans. The other is a system-UI controller that toggles a light navigation bar through both
 * window flags and the decor's visibility bits.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidFragmentsTest {
    @Test
    public void joinsCueTextsOnePerLineKeepingTheirSpans() {
        SpannableString bold = new SpannableString("first");
        // Bold covers exactly "first", characters 0 to 5.
        bold.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        Spanned joined = (Spanned) JoinKeepingSpansFunction.JOIN_KEEPING_SPANS.invoke(Arrays.asList(bold, "second", "third"));

        // Items are joined with one newline each and no trailing one; because the bold item comes
        // first, its span keeps offsets 0 to 5 in the result.
        assertEquals("first\nsecond\nthird", joined.toString());
        StyleSpan[] spans = joined.getSpans(0, joined.length(), StyleSpan.class);
        assertEquals(1, spans.length);
        assertEquals(0, joined.getSpanStart(spans[0]));
        assertEquals(5, joined.getSpanEnd(spans[0]));
    }

    @Test
    public void lightNavigationBarsSetAndDarkOnesClearOnlyTheLightFlag() {
        Window window = Robolectric.buildActivity(Activity.class).setup().get().getWindow();
        // Starts from a translucent navigation bar and a low-profile decor, so the test can see
        // which existing bits the controller touches.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        SystemUiInsetsController controller = new SystemUiInsetsController(window);

        // Turning light on clears the translucent flag, sets drawing of system bar backgrounds,
        // and ORs in the light-navigation bit while the low-profile bit stays.
        controller.setAppearanceLightNavigationBars(true);
        int flags = window.getAttributes().flags;
        assertEquals(0, flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        assertEquals(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, flags & WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        assertEquals(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, decor.getSystemUiVisibility());

        // Turning it off removes only the light-navigation bit; the window flags stay as the first
        // call left them.
        controller.setAppearanceLightNavigationBars(false);
        assertEquals(View.SYSTEM_UI_FLAG_LOW_PROFILE, decor.getSystemUiVisibility());
        assertEquals(flags, window.getAttributes().flags);
    }
}
