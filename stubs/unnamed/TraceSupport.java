package unnamed;

/** Stand-in for AndroidX trace support's statics; read by the shrunk code but never used. */
public final class TraceSupport {
    public static int level;

    private TraceSupport() {}
}
