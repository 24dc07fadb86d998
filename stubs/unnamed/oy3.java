package unnamed;

import androidx.media3.common.Player;

/** Stand-in for the shrunk Media3 Player.PositionInfo, copied from the real one field by field. */
public final class oy3 {
    public final Object a;
    public final int b;
    public final Object c;
    public final Object d;
    public final int e;
    public final long f;
    public final long g;
    public final int h;
    public final int i;

    public oy3(Player.PositionInfo info) {
        this.a = info.windowUid;
        this.b = info.mediaItemIndex;
        this.c = info.mediaItem;
        this.d = info.periodUid;
        this.e = info.periodIndex;
        this.f = info.positionMs;
        this.g = info.contentPositionMs;
        this.h = info.adGroupIndex;
        this.i = info.adIndexInAdGroup;
    }
}
