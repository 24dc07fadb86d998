/*
 * Switches a window's navigation bar between light and dark appearance by changing the window's
 * flags and the decor view's system UI visibility bits. The window is handed to the base class by
 * the constructor and read back from the base's window field.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class SystemUiInsetsController extends WindowInsetsControllerBase {
    /**
     * Light mode clears FLAG_TRANSLUCENT_NAVIGATION, sets FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS and adds
     * SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.
     */
    @Override
    public final void setAppearanceLightNavigationBars(boolean light) {
        Window window = this.window;
        if (light) {
            // Android honours the light navigation bar bit only when the window draws its bar
            // backgrounds and the bar is not translucent, so both window flags change before the
            // bit is set.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decorView = window.getDecorView();
            // ORing keeps every visibility flag the decor view already has and adds only the
            // light-bar bit.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            return;
        }
        // Dark mode only clears SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR; window flags set by light mode stay.
        View decorView = window.getDecorView();
        // ANDing with the complement removes just that bit, so any other visibility flags stay as
        // they were.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    }

    public SystemUiInsetsController(Window window) {
        super(window);
    }
}
