package unnamed;

import java.util.concurrent.Executor;

/** Stand-in for Firebase's delegating scheduled executor: {@code u} is the executor it hands tasks to. */
public class pz0 {
    public final Executor u;

    public pz0(Executor u) {
        this.u = u;
    }
}
