package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Searches once and answers the renderers found: {"id", "title", "subtitle"} each, as the Cast targets are. */
public final class DlnaDiscoveryTask implements Runnable {
    private final DlnaController controller;
    private final MethodResult result;

    public DlnaDiscoveryTask(DlnaController controller, MethodResult result, int kind) {
        this.controller = controller;
        this.result = result;
    }

    @Override
    public void run() {
        try {
            List<Map<String, Object>> targets = new ArrayList<>();
            for (DlnaController.Renderer renderer : controller.search()) {
                Map<String, Object> target = new LinkedHashMap<>();
                target.put("id", renderer.id);
                target.put("title", renderer.name);
                target.put("subtitle", renderer.model != null ? renderer.model : "DLNA");
                targets.add(target);
            }
            controller.answer(result, targets);
        } catch (IOException e) {
            controller.fail(result, "DLNA_ERROR", e.getMessage());
        }
    }
}
