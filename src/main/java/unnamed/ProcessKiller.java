/*
 * Forcibly destroys each Process it receives; any other argument fails with ClassCastException.
 */
package unnamed;

import java.util.function.Consumer;

public final class ProcessKiller implements Consumer {
    @Override
    public final void accept(Object obj) {
        ((Process) obj).destroyForcibly();
    }
}
