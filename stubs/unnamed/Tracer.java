package unnamed;

import androidx.work.Configuration;

/**
 * Stand-in for WorkManager's tracer (2.10's Configuration.getTracer(), shrunk): only handed on by the callers;
 * 2.9.1's Configuration has none, and the WorkManager here traces nothing.
 */
public interface Tracer {
    /** The configuration's tracer: 2.9.1's Configuration has none, so one that traces nothing. */
    static Tracer of(Configuration configuration) {
        return NONE;
    }

    Tracer NONE = new Tracer() {};
}
