package unnamed;

import android.graphics.Bitmap;

/**
 * Stand-in for the shrunk Media3 effect texture manager: the base of the stages that feed input
 * frames to a shader program, with the executor their work runs on.
 */
public abstract class BaseFrameRenderer {
    public final VideoTaskExecutor taskExecutor;

    protected BaseFrameRenderer(VideoTaskExecutor taskExecutor) {
        this.taskExecutor = taskExecutor;
    }

    /** Drops what a subclass holds; nothing is held at this level. */
    public void release() throws VideoProcessingException {}

    public abstract int getPendingFrameCount();

    public abstract void queueInputBitmap(Bitmap bitmap, FrameInfo frameInfo, TimestampIterator timestamps);

    public abstract void onReadyToAcceptInputFrame();

    public abstract void signalEndOfCurrentInputStream();

    public abstract void setShaderProgram(ShaderProgram program);

    public abstract void flush();
}
