package unnamed;

/** Stand-in for the shrunk, merged Media3 Util statics; hands on to media3-common's Util. */
public final class Util {
    /** Read by the shrunk code but never used; its value is not known. */
    public static String SHARED_TEXT;

    private Util() {}

    public static boolean isLinearPcm(int encoding) {
        return androidx.media3.common.util.Util.isEncodingLinearPcm(encoding);
    }
}
