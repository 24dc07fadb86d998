package unnamed;

/** Stand-in for WorkManager's shrunk WorkRequest.Builder: the work spec whose constraints the callers set. */
public abstract class p06 {
    /** The work spec's part the callers write: its constraints (null: none). */
    public static final class Spec {
        public jk0 j;
    }

    public final Spec c = new Spec();

    public p06 d() {
        return this;
    }
}
