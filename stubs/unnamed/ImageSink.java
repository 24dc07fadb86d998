package unnamed;

import android.graphics.Bitmap;

/** Stand-in for an image target whose origin the code does not tell. */
public interface ImageSink {
    void setBitmap(Bitmap bitmap);
}
