package androidx.appcompat.widget;

import java.util.concurrent.CopyOnWriteArrayList;
import unnamed.MenuListener;
import unnamed.MenuPresenter;
import unnamed.PlatformChannelHandler;

/**
 * Stand-in for AppCompat's toolbar in its shrunk form: its menu view (with the presenter), its menu host
 * (with the menu providers) and the menu-builder callback.
 */
public class Toolbar {
    /** The action menu view. */
    public static final class MenuView {
        public MenuPresenter presenter = new MenuPresenter();
    }

    /** The menu host. */
    public static final class MenuHost {
        public final CopyOnWriteArrayList<MenuListener> menuProviders = new CopyOnWriteArrayList<>();
    }

    public MenuView menuView = new MenuView();
    public MenuHost menuHostHelper = new MenuHost();
    public PlatformChannelHandler menuBuilderCallback;

    public boolean isOverflowMenuShowing() {
        return menuView != null && menuView.presenter != null && menuView.presenter.isOverflowShowing();
    }
}
