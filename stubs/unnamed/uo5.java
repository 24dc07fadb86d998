package unnamed;

import androidx.media3.common.util.Util;

/** Stand-in for Media3's shrunk {@code Util.usToMs}: {@code o0}. Hands on to media3-common. */
public final class uo5 {
    private uo5() {}

    public static long o0(long timeUs) {
        return Util.usToMs(timeUs);
    }
}
