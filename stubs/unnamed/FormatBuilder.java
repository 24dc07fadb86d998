package unnamed;

import java.util.List;

/** Stand-in for the shrunk Media3 Format.Builder: its fields are set directly, then passed to Format's constructor. */
public final class FormatBuilder {
    public String id;
    public String containerMimeType;
    public String sampleMimeType;
    public int width = -1;
    public int height = -1;
    public float pixelWidthHeightRatio = 1.0f;
    public List<byte[]> initializationData;
    public String codecs;
    public String language;
    public String label;
    public int channelCount = -1;
    public int accessibilityChannel = -1;
    public float frameRate = -1.0f;
}
