package unnamed;

import androidx.work.impl.utils.CancelWorkRunnable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Stand-in for WorkManager's shrunk cancel-by-name block: cancels the unfinished work of a unique name (androidx.work does it). */
public final class q60 implements Function0<Unit> {
    private final String name;
    private final h06 workManager;

    public q60(String name, h06 workManager) {
        this.name = name;
        this.workManager = workManager;
    }

    @Override
    public Unit invoke() {
        CancelWorkRunnable.forName(name, workManager.impl, true).run();
        return Unit.INSTANCE;
    }
}
