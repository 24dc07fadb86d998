package unnamed;

/** Stand-in for WorkManager's shrunk tracer: only handed on by the callers; the WorkManager here traces nothing. */
public interface vb6 {
}
