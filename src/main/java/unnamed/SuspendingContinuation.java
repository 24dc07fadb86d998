/*
 * Continuation passed to SharedStream.resumeCollect; label, flow, collector and result keep its
 * saved state between suspensions. invokeSuspend stores the resumed value in result, sets the sign
 * bit of label and re-enters resumeCollect with this same continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class SuspendingContinuation extends ContinuationImpl {
    public int label;
    public SharedStream flow;
    public FlowCollector collector;
    public Object result;
    public final SharedStream owner;

    public SuspendingContinuation(SharedStream stream, ContinuationImpl completion) {
        super(completion);
        this.owner = stream;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SharedStream.resumeCollect(this.owner, this);
    }
}
