package unnamed;

/** Stand-in for the libass binding's texture type: how a subtitle frame is rendered. */
public enum FrameRenderMode {
    BITMAP_RGBA,
    BITMAP_ALPHA,
    TEXTURE
}
