package unnamed;

import android.hardware.display.DisplayManager;
import android.view.Display;

/**
 * Display changes for a view: kind 0 (the "main" view) notes when a requested mode switch is done;
 * kind 1 starts the playback that waits for the switch once the display runs in the requested mode.
 */
public final class DisplayModeListener implements DisplayManager.DisplayListener {
    private final ExoPlayerView view;
    private final int kind;

    public DisplayModeListener(ExoPlayerView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onDisplayAdded(int displayId) {}

    @Override
    public void onDisplayRemoved(int displayId) {}

    @Override
    public void onDisplayChanged(int displayId) {
        Integer target = view.targetDisplayModeId;
        DisplayManager manager = view.context.getSystemService(DisplayManager.class);
        Display display = manager != null ? manager.getDisplay(displayId) : null;
        if (target == null || display == null || display.getMode().getModeId() != target) {
            return;
        }
        if (kind == 1) {
            DisplayController controller = view.controller;
            if (controller != null) {
                controller.start();
            }
        } else {
            view.isDisplayModeChanging = false;
        }
    }
}
