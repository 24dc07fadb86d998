package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Stand-in for a kotlinx.coroutines shared flow: a hot stream whose collectors get the values emitted
 * while they wait. Its collect is laid out as Kotlin compiles a suspend function: the state lives in
 * a {@link SuspendingContinuation}, and {@link #resumeCollect} goes on from the label stored there.
 */
public final class SharedStream {
    private final List<SuspendingContinuation> waiting = new ArrayList<>();

    /** Hands the value to every collector waiting now. */
    public void emit(Object value) {
        List<SuspendingContinuation> ready;
        synchronized (waiting) {
            ready = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (SuspendingContinuation state : ready) {
            state.resumeWith(value);
        }
    }

    /** Collects until cancelled or failed: a shared stream never ends, so this always suspends. */
    public Object collect(FlowCollector collector, ContinuationImpl completion) {
        SuspendingContinuation state = new SuspendingContinuation(this, completion);
        state.flow = this;
        state.collector = collector;
        return resumeCollect(this, state);
    }

    public static Object resumeCollect(SharedStream stream, SuspendingContinuation state) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        state.label &= Integer.MAX_VALUE;
        ResultKt.throwOnFailure(state.result);
        if (state.label == 1) {
            // Label 1: resumed with a value, which goes to the collector.
            state.label = 2;
            if (state.collector.emit(state.result, state) == suspended) {
                return suspended;
            }
        }
        // Labels 0 and 2: wait for the next value.
        state.label = 1;
        synchronized (stream.waiting) {
            stream.waiting.add(state);
        }
        return suspended;
    }
}
