/*
 * Holds only thirteen of Media3 Format's fields, so a Format made by of() drops the rest, such as
 * the sample rate and bitrate, unlike the real Format it copies.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/** Stand-in for the shrunk Media3 Format: an immutable media format. */
public final class Format {
    public final String id;
    public final String containerMimeType;
    public final String sampleMimeType;
    public final int width;
    public final int height;
    public final float pixelWidthHeightRatio;
    public final List<byte[]> initializationData;
    public final String codecs;
    public final String language;
    public final String label;
    public final int channelCount;
    public final int accessibilityChannel;
    public final float frameRate;

    public Format(FormatBuilder builder) {
        this.id = builder.id;
        this.containerMimeType = builder.containerMimeType;
        this.sampleMimeType = builder.sampleMimeType;
        this.width = builder.width;
        this.height = builder.height;
        this.pixelWidthHeightRatio = builder.pixelWidthHeightRatio;
        this.initializationData = builder.initializationData == null ? Collections.emptyList() : builder.initializationData;
        this.codecs = builder.codecs;
        this.language = builder.language;
        this.label = builder.label;
        this.channelCount = builder.channelCount;
        this.accessibilityChannel = builder.accessibilityChannel;
        this.frameRate = builder.frameRate;
    }

    /** The same format as the real Media3 one the player reports. */
    public static Format of(androidx.media3.common.Format real) {
        if (real == null) {
            return null;
        }
        FormatBuilder builder = new FormatBuilder();
        builder.id = real.id;
        builder.containerMimeType = real.containerMimeType;
        builder.sampleMimeType = real.sampleMimeType;
        builder.width = real.width;
        builder.height = real.height;
        builder.pixelWidthHeightRatio = real.pixelWidthHeightRatio;
        builder.initializationData = real.initializationData;
        builder.codecs = real.codecs;
        builder.language = real.language;
        builder.label = real.label;
        builder.channelCount = real.channelCount;
        builder.accessibilityChannel = real.accessibilityChannel;
        builder.frameRate = real.frameRate;
        return new Format(builder);
    }
}
