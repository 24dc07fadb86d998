package unnamed;

import androidx.work.Operation;
import androidx.work.impl.OperationImpl;
import java.util.concurrent.Executor;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Stand-in for WorkManager's shrunk launchOperation (2.10): runs the block on the executor and tracks it as an Operation (no tracing). */
public final class OperationLauncher {
    private OperationLauncher() {}

    public static Operation launchOperation(Tracer tracer, String label, Executor executor, Function0<Unit> block) {
        OperationImpl operation = new OperationImpl();
        executor.execute(() -> {
            try {
                block.invoke();
                operation.markState(Operation.SUCCESS);
            } catch (RuntimeException e) {
                operation.markState(new Operation.State.FAILURE(e));
            }
        });
        return operation;
    }
}
