package unnamed;

import java.util.Collections;
import java.util.List;

/** Stand-in for the shrunk Media3 Format (also seen as TrackFormat and uq1): an immutable media format. */
public final class Format {
    public final String id;
    public final String containerMimeType;
    public final String sampleMimeType;
    public final int width;
    public final int height;
    public final float pixelWidthHeightRatio;
    public final List<byte[]> initializationData;

    public Format(FormatBuilder builder) {
        this.id = builder.id;
        this.containerMimeType = builder.containerMimeType;
        this.sampleMimeType = builder.sampleMimeType;
        this.width = builder.width;
        this.height = builder.height;
        this.pixelWidthHeightRatio = builder.pixelWidthHeightRatio;
        this.initializationData = builder.initializationData == null ? Collections.emptyList() : builder.initializationData;
    }
}
