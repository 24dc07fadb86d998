package unnamed;

import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.CancelWorkRunnable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Stand-in for WorkManager's shrunk cancel-by-name block: cancels the unfinished work of a unique name (androidx.work does it). */
public final class CancelWorkByNameBlock implements Function0<Unit> {
    private final String name;
    private final WorkManagerImpl workManager;

    public CancelWorkByNameBlock(String name, WorkManagerImpl workManager) {
        this.name = name;
        this.workManager = workManager;
    }

    @Override
    public Unit invoke() {
        CancelWorkRunnable.forName(name, workManager, true).run();
        return Unit.INSTANCE;
    }
}
