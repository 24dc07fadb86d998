package unnamed;

/** The video view's size and margins in the container. */
public final class VideoLayout {
    public final int width;
    public final int height;
    public final int leftMargin;
    public final int topMargin;

    public VideoLayout(int width, int height, int leftMargin, int topMargin) {
        this.width = width;
        this.height = height;
        this.leftMargin = leftMargin;
        this.topMargin = topMargin;
    }
}
