package unnamed;

import androidx.media3.common.TrackGroup;

/** Stand-in for Media3's TrackGroup: its type, id and formats; {@code real} is the real group, which track overrides name. */
public final class MediaTrackGroup {
    public final int type;
    public final String id;
    public final int length;
    public final Format[] formats;
    public final TrackGroup real;

    public MediaTrackGroup(TrackGroup real) {
        this.real = real;
        this.type = real.type;
        this.id = real.id;
        this.length = real.length;
        this.formats = new Format[length];
        for (int i = 0; i < length; i++) {
            formats[i] = Format.of(real.getFormat(i));
        }
    }

    public Format getFormat(int index) {
        return formats[index];
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MediaTrackGroup && ((MediaTrackGroup) other).real.equals(real);
    }

    @Override
    public int hashCode() {
        return real.hashCode();
    }
}
