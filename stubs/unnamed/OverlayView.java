package unnamed;

import android.content.Context;
import android.view.View;

/** Stand-in for an overlay view whose origin the code does not tell. */
public class OverlayView extends View {
    public OverlayView(Context context) {
        super(context);
    }
}
