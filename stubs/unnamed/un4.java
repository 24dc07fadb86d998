package unnamed;

import java.util.concurrent.Executor;

/** Stand-in for WorkManager's shrunk serial task executor: hands on to WorkManager's own. */
public final class un4 implements Executor {
    private final Executor serial;

    public un4(Executor serial) {
        this.serial = serial;
    }

    @Override
    public void execute(Runnable task) {
        serial.execute(task);
    }
}
