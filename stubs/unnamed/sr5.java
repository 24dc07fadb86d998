package unnamed;

import androidx.media3.common.VideoSize;

/** Stand-in for the shrunk Media3 VideoSize: width, height and pixel aspect ratio. */
public final class sr5 {
    public final int a;
    public final int b;
    public final float c;

    public sr5(VideoSize size) {
        this.a = size.width;
        this.b = size.height;
        this.c = size.pixelWidthHeightRatio;
    }
}
