package unnamed;

import android.util.Log;
import java.io.IOException;

/** Background discovery: searches again and again while the controller is discovering, keeping the renderers found. */
public final class DlnaTask implements Runnable {
    private static final long PAUSE_MS = 3000;

    private final DlnaController controller;

    public DlnaTask(DlnaController controller, int kind) {
        this.controller = controller;
    }

    @Override
    public void run() {
        while (controller.discovering) {
            try {
                controller.search();
                Thread.sleep(PAUSE_MS);
            } catch (IOException e) {
                Log.w("DlnaTask", "DLNA search failed", e);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
