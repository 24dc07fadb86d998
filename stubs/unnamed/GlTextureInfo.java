package unnamed;

/** Stand-in for the Media3 GL texture info: a texture (and frame buffer, -1 for none) of a size. */
public final class GlTextureInfo {
    public final int texId;
    public final int fboId;
    public final int width;
    public final int height;

    public GlTextureInfo(int texId, int fboId, int width, int height) {
        this.texId = texId;
        this.fboId = fboId;
        this.width = width;
        this.height = height;
    }

    public void release() throws GlException {
        GlUtil.deleteTexture(texId);
    }
}
