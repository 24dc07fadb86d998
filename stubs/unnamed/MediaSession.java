package unnamed;

import android.view.MenuItem;

/** Stand-in for AppCompat's menu-builder callback: told when an item is picked and when the menu closes. */
public interface MediaSession {
    boolean onMenuItemSelected(MenuHandle menu, MenuItem item);

    void onMenuClosed(MenuHandle menu);
}
