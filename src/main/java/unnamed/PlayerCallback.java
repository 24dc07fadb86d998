package unnamed;

import kotlin.jvm.functions.Function0;

/** The view's lazily computed setting (kind 0): whether the device has a hardware AV1 decoder. */
public final class PlayerCallback implements Function0 {
    private final ExoPlayerView view;

    public PlayerCallback(ExoPlayerView view, int kind) {
        this.view = view;
    }

    @Override
    public Object invoke() {
        return ExoPlayerView.hasHardwareAv1Decoder(view);
    }
}
