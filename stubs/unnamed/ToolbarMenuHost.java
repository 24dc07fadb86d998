package unnamed;

import android.view.Window;
import androidx.appcompat.widget.Toolbar;

/** Stand-in for AppCompat's toolbar action bar: its toolbar wrapper and the window callback. */
public final class ToolbarMenuHost {
    /** AppCompat's toolbar wrapper. */
    public static final class DecorToolbar {
        public final Toolbar toolbar;

        public DecorToolbar(Toolbar toolbar) {
            this.toolbar = toolbar;
        }
    }

    public final DecorToolbar decorToolbar;
    public final Window.Callback windowCallback;

    public ToolbarMenuHost(Toolbar toolbar, Window.Callback windowCallback) {
        this.decorToolbar = new DecorToolbar(toolbar);
        this.windowCallback = windowCallback;
    }
}
