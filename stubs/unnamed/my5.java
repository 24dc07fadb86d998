package unnamed;

import android.view.Window;

/**
 * Stand-in for AndroidX core's window-insets controller base: holds the window; where a subclass
 * does not override {@link #c(boolean)} (light navigation bars), asking for it does nothing.
 */
public class my5 {
    public final Window a;

    public my5(Window window) {
        this.a = window;
    }

    public void c(boolean light) {
    }
}
