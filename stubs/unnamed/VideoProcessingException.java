package unnamed;

/** Stand-in for the Media3 video frame processing exception: a failure, with the frame time it hit (or unset). */
public final class VideoProcessingException extends Exception {
    public final long presentationTimeUs;

    public VideoProcessingException(Throwable cause, long presentationTimeUs) {
        super(cause);
        this.presentationTimeUs = presentationTimeUs;
    }

    public static VideoProcessingException from(Exception exception, long presentationTimeUs) {
        if (exception instanceof VideoProcessingException) {
            return (VideoProcessingException) exception;
        }
        return new VideoProcessingException(exception, presentationTimeUs);
    }
}
