package unnamed;

import java.util.concurrent.Executor;

/**
 * Stand-in for the shrunk Media3 video frame processing task executor: runs each task on the given
 * executor, in order, and hands any failure to the error listener.
 */
public final class VideoTaskExecutor {
    /** One unit of work on the video processing thread. */
    public interface Task {
        void run() throws VideoProcessingException;
    }

    public interface ErrorListener {
        void onError(VideoProcessingException error);
    }

    private final Executor executor;
    private final ErrorListener errorListener;

    public VideoTaskExecutor(Executor executor, ErrorListener errorListener) {
        this.executor = executor;
        this.errorListener = errorListener;
    }

    /** This executor is never cancelled, so a cancellable task runs like any other. */
    public void submit(Task task, boolean isCancellable) {
        executor.execute(() -> {
            try {
                task.run();
            } catch (Exception e) {
                errorListener.onError(VideoProcessingException.from(e, -9223372036854775807L));
            }
        });
    }
}
