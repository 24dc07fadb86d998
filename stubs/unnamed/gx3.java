package unnamed;

import android.view.View;

/** Stand-in for the Flutter embedding's platform view: a native view shown in the Flutter UI. */
public interface gx3 {
    View getView();

    void dispose();
}
