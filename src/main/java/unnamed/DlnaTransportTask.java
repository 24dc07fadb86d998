package unnamed;

import java.io.IOException;

/** Sends one AVTransport action to the renderer playing: 0 Stop, 1 Pause, 2 Play. */
public final class DlnaTransportTask implements Runnable {
    private final DlnaController controller;
    private final MethodResult result;
    private final int action;

    public DlnaTransportTask(DlnaController controller, MethodResult result, int action) {
        this.controller = controller;
        this.result = result;
        this.action = action;
    }

    @Override
    public void run() {
        try {
            String transport = controller.avTransportUrl;
            if (action == 2) {
                DlnaController.soap(transport, DlnaController.AV_TRANSPORT, "Play", "InstanceID", "0", "Speed", "1");
            } else {
                DlnaController.soap(transport, DlnaController.AV_TRANSPORT, action == 1 ? "Pause" : "Stop", "InstanceID", "0");
            }
            controller.answer(result, null);
        } catch (IOException e) {
            controller.fail(result, "DLNA_ERROR", e.getMessage());
        }
    }
}
