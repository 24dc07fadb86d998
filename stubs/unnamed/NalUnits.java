package unnamed;

import androidx.media3.container.NalUnitUtil;

/** Stand-in for the shrunk Media3 NAL unit helpers; hands on to media3-container's NalUnitUtil. */
public final class NalUnits {
    private NalUnits() {}

    /** Offset of the next 00 00 01 start code in [offset, limit), or limit when there is none. */
    public static int findStartCode(byte[] data, int offset, int limit, boolean[] prefixFlags) {
        return NalUnitUtil.findNalUnit(data, offset, limit, prefixFlags);
    }

    public static int unescapeStream(byte[] data, int length) {
        return NalUnitUtil.unescapeStream(data, length);
    }

    public static void clearPrefixFlags(boolean[] prefixFlags) {
        NalUnitUtil.clearPrefixFlags(prefixFlags);
    }
}
