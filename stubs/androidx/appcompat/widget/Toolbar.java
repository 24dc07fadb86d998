package androidx.appcompat.widget;

import java.util.concurrent.CopyOnWriteArrayList;
import unnamed.MenuListener;
import unnamed.MenuPresenter;
import unnamed.PlatformChannelHandler;

/**
 * Stand-in for AppCompat's toolbar in its shrunk form: u its menu view (N: the presenter), d0 its
 * menu host (b: the menu providers), l0 the menu-builder callback.
 */
public class Toolbar {
    /** The action menu view. */
    public static final class MenuView {
        public MenuPresenter N = new MenuPresenter();
    }

    /** The menu host. */
    public static final class MenuHost {
        public final CopyOnWriteArrayList<MenuListener> b = new CopyOnWriteArrayList<>();
    }

    public MenuView u = new MenuView();
    public MenuHost d0 = new MenuHost();
    public PlatformChannelHandler l0;

    public boolean isOverflowMenuShowing() {
        return u != null && u.N != null && u.N.isOverflowShowing();
    }
}
