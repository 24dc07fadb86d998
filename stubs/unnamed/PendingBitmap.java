package unnamed;

import android.graphics.Bitmap;

/** Stand-in for the shrunk Media3 queued bitmap entry: the bitmap, its frame info and its timestamps. */
public final class PendingBitmap {
    public final Bitmap bitmap;
    public final FrameInfo frameInfo;
    public final TimestampIterator timestamps;

    public PendingBitmap(Bitmap bitmap, FrameInfo frameInfo, TimestampIterator timestamps) {
        this.bitmap = bitmap;
        this.frameInfo = frameInfo;
        this.timestamps = timestamps;
    }
}
