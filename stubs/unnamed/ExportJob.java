package unnamed;

/** Stand-in for Media3's export result: what was written before the export ended. */
public final class ExportJob {
    public final long durationMs;

    public ExportJob(long durationMs) {
        this.durationMs = durationMs;
    }
}
