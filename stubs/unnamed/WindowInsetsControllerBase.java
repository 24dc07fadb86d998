package unnamed;

import android.view.Window;

/**
 * Stand-in for AndroidX core's window-insets controller base: holds the window; where a subclass
 * does not override {@link #setAppearanceLightNavigationBars(boolean)} (light navigation bars), asking for it does nothing.
 */
public class WindowInsetsControllerBase {
    public final Window window;

    public WindowInsetsControllerBase(Window window) {
        this.window = window;
    }

    public void setAppearanceLightNavigationBars(boolean light) {
    }
}
