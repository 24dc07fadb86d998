package unnamed;

import android.view.View;
import android.view.Window;

public final class SystemUiInsetsController extends WindowInsetsControllerBase {
    /**
     * Light mode clears FLAG_TRANSLUCENT_NAVIGATION (134217728), sets
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS (Integer.MIN_VALUE) and adds
     * SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR (16).
     */
    @Override
    public final void setAppearanceLightNavigationBars(boolean light) {
        Window window = this.window;
        if (light) {
            window.clearFlags(134217728);
            window.addFlags(Integer.MIN_VALUE);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 16);
            return;
        }
        // Dark mode only clears bit 16 (-17 is ~16); window flags set by light mode stay.
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & (-17));
    }

    public SystemUiInsetsController(Window window) {
        super(window);
    }
}
