package unnamed;

import android.view.Menu;

/** Stand-in for AppCompat's menu builder: a menu. */
public abstract class MenuHandle implements Menu {
}
