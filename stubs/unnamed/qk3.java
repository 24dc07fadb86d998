package unnamed;

import androidx.work.Operation;
import androidx.work.impl.OperationImpl;

/** Stand-in for WorkManager's shrunk launchOperation: runs the block on the executor and tracks it as an Operation (no tracing). */
public final class qk3 {
    private qk3() {}

    public static Object y(vb6 tracer, String label, un4 executor, q60 block) {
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
