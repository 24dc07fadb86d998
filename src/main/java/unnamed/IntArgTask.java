package unnamed;

/** A gain controller step with a number, run on its executor: kind 2 moves the gain to a new audio session. */
public final class IntArgTask implements Runnable {
    private final int value;
    private final int kind;
    private final AudioGainController controller;

    public IntArgTask(int value, int kind, AudioGainController controller) {
        this.value = value;
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public void run() {
        if (kind == 2) {
            controller.setAudioSessionId(value);
        }
    }
}
