package unnamed;

/**
 * Stand-in for the shrunk Media3 bitmap texture manager's lambdas, chosen by kind: 0 ends the input
 * stream, 1 takes one more unit of downstream capacity, 2 runs the flush (held in release()).
 */
public final class RendererTask implements VideoTaskExecutor.Task {
    private final BitmapImageRenderer renderer;
    private final int kind;

    public RendererTask(BitmapImageRenderer renderer, int kind) {
        this.renderer = renderer;
        this.kind = kind;
    }

    @Override
    public void run() throws VideoProcessingException {
        BitmapImageRenderer renderer = this.renderer;
        if (kind == 0) {
            // End of input waits until every queued bitmap has been drawn.
            if (renderer.pendingBitmaps.isEmpty()) {
                renderer.shaderProgram.signalEndOfInput();
                EventTrace.logEndOfInput();
            } else {
                renderer.endOfInputPending = true;
            }
        } else if (kind == 1) {
            renderer.downstreamCapacity++;
            renderer.drawNextFrame();
        } else {
            renderer.release();
        }
    }
}
