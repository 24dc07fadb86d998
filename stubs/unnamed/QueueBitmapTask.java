package unnamed;

import android.graphics.Bitmap;

/** Stand-in for the shrunk Media3 bitmap texture manager's queueing lambda: queues the bitmap, then draws what capacity allows. */
public final class QueueBitmapTask implements VideoTaskExecutor.Task {
    private final BitmapImageRenderer renderer;
    private final PendingBitmap pending;

    public QueueBitmapTask(BitmapImageRenderer renderer, Bitmap bitmap, FrameInfo frameInfo, TimestampIterator timestamps) {
        this.renderer = renderer;
        this.pending = new PendingBitmap(bitmap, frameInfo, timestamps);
    }

    @Override
    public void run() throws VideoProcessingException {
        renderer.pendingBitmaps.add(pending);
        renderer.drawNextFrame();
    }
}
