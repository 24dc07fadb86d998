package unnamed;

/** Adapts a FrameSink to the output of the player's extra renderer (the player's part; only what TaggedCallback tag 14 needs). */
public final class FrameSinkAdapter {
    public final FrameSink sink;

    public FrameSinkAdapter(FrameSink sink) {
        this.sink = sink;
    }
}
