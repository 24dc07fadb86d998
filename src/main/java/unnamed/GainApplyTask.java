package unnamed;

/** A gain controller step run on its executor: kind 0 applies the gain, kind 2 releases the effect. */
public final class GainApplyTask implements Runnable {
    private final AudioGainController controller;
    private final int kind;

    public GainApplyTask(AudioGainController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            controller.release();
        } else {
            controller.apply();
        }
    }
}
