package unnamed;

import androidx.media3.exoplayer.trackselection.MappingTrackSelector;

/** Stand-in for Media3's shrunk MappedTrackInfo: renderer count {@code a}, types {@code b} and groups {@code c}. */
public final class gv2 {
    public final int a;
    public final int[] b;
    public final je5[] c;

    public gv2(MappingTrackSelector.MappedTrackInfo info) {
        this.a = info.getRendererCount();
        this.b = new int[a];
        this.c = new je5[a];
        for (int i = 0; i < a; i++) {
            b[i] = info.getRendererType(i);
            c[i] = new je5(info.getTrackGroups(i));
        }
    }
}
