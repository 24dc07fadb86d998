package unnamed;

import android.view.MenuItem;

/** Stand-in for AppCompat's menu-builder callback: told when an item is picked and when the menu changes mode (opens or closes). */
public interface MenuBuilderCallback {
    boolean onMenuItemSelected(MenuHandle menu, MenuItem item);

    void onMenuModeChange(MenuHandle menu);
}
