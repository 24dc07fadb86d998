package unnamed;

import java.io.IOException;
import java.util.Locale;

/** Seeks the renderer playing to a position given in 100 ns ticks (AVTransport Seek, REL_TIME). */
public final class SeekTask implements Runnable {
    private final DlnaController controller;
    private final Long positionTicks;
    private final MethodResult result;

    public SeekTask(DlnaController controller, Long positionTicks, MethodResult result, int kind) {
        this.controller = controller;
        this.positionTicks = positionTicks;
        this.result = result;
    }

    @Override
    public void run() {
        try {
            DlnaController.soap(controller.avTransportUrl, DlnaController.AV_TRANSPORT, "Seek", "InstanceID", "0", "Unit", "REL_TIME",
                    "Target", time(positionTicks));
            controller.answer(result, null);
        } catch (IOException e) {
            controller.fail(result, "DLNA_ERROR", e.getMessage());
        }
    }

    /** Ticks (100 ns) as a UPnP time, H:MM:SS (whole seconds). */
    static String time(long ticks) {
        long seconds = ticks / 10_000_000L;
        return String.format(Locale.ROOT, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
