/*
 * Runs a GetVolume SOAP call against the given control URL and reads the CurrentVolume reply; for
 * example "57" becomes 0.57. A missing reply value, text that is not a number, or an I/O error is
 * reported back through fail with the code DLNA_ERROR.
 */
package unnamed;

import java.io.IOException;

/** Reads the renderer's volume (GetVolume, 0..100) and answers it on Dart's scale, 0..1. */
public final class QueryTask implements Runnable {
    private final DlnaController controller;
    private final String controlUrl;
    private final MethodResult result;

    public QueryTask(DlnaController controller, String controlUrl, MethodResult result, int kind) {
        this.controller = controller;
        this.controlUrl = controlUrl;
        this.result = result;
    }

    @Override
    public void run() {
        try {
            String volume = DlnaController.soap(controlUrl, DlnaController.RENDERING_CONTROL, "GetVolume", "InstanceID", "0",
                    "Channel", "Master").get("CurrentVolume");
            controller.answer(result, Integer.parseInt(volume.trim()) / 100.0);
        } catch (IOException | RuntimeException e) {
            controller.fail(result, "DLNA_ERROR", e.getMessage());
        }
    }
}
