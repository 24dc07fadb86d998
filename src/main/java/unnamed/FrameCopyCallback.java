package unnamed;

import android.graphics.Bitmap;
import android.view.PixelCopy;

/** Answers a letterbox detection once a frame has been copied: the crop, or null; the bitmap is freed. */
public final class FrameCopyCallback implements PixelCopy.OnPixelCopyFinishedListener {
    private final ExoPlayerView view;
    private final Bitmap bitmap;
    private final MethodResult result;
    private final int videoWidth;
    private final int videoHeight;

    public FrameCopyCallback(ExoPlayerView view, Bitmap bitmap, MethodResult result, int videoWidth, int videoHeight) {
        this.view = view;
        this.bitmap = bitmap;
        this.result = result;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    @Override
    public void onPixelCopyFinished(int copyResult) {
        CropRect crop = copyResult == PixelCopy.SUCCESS ? view.cropBitmapToContent(bitmap, videoWidth, videoHeight) : null;
        result.success(crop != null ? crop.toMap(videoWidth, videoHeight) : null);
        bitmap.recycle();
    }
}
