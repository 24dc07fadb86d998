/*
 * Drives coroutine pieces directly through the Kotlin continuation interfaces. The first is a
 * shared stream whose collect suspends and resumes for each value. The second is a function
 * reference that forwards to FlowCollector.emit, and the third a runnable that dispatches a task
 * through a delegating executor and completes a future. Suspension is signalled by returning the
 * COROUTINE_SUSPENDED marker, and results reach callers through resumeWith.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.firebase.concurrent.DelegatingScheduledExecutorService;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;
import org.junit.Test;

public class CoroutineFragmentsTest {
    /**
     * The marker a suspend function returns when it will finish later through its continuation.
     */
    private final Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();

    /** The caller of a suspend function: a compiled continuation whose outcome ends up in {@code outcome}. */
    private static ContinuationImpl caller(Object[] outcome) {
        // The end of the chain, recording whatever result reaches it.
        Continuation<Object> end = new Continuation<Object>() {
            @Override public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
            @Override public void resumeWith(Object result) { outcome[0] = result; }
        };
        return new ContinuationImpl(end) {
            // Returns its input, so resuming this continuation passes the result, success or
            // failure, on to end unchanged.
            @Override protected Object invokeSuspend(Object result) { return result; }
        };
    }

    @Test
    public void collectResumesThroughItsContinuationForEachValue() {
        SharedStream stream = new SharedStream();
        List<Object> seen = new ArrayList<>();
        Continuation[] busy = new Continuation[1];
        Object[] outcome = new Object[1];
        // Finishes "a" and "b" at once but suspends on "slow" and keeps its continuation, so the
        // stream must wait for that resume before it delivers another value.
        FlowCollector collector = (value, continuation) -> {
            seen.add(value);
            if (value.equals("slow")) {
                busy[0] = continuation;
                return suspended;
            }
            return Unit.INSTANCE;
        };

        // With nothing emitted yet, collect suspends at once.
        assertSame(suspended, stream.collect(collector, caller(outcome)));
        stream.emit("a");
        stream.emit("slow");
        // Resuming the held continuation lets collect take the next value, so "b" is seen after
        // "slow".
        busy[0].resumeWith(Unit.INSTANCE);
        stream.emit("b");
        assertEquals(Arrays.asList("a", "slow", "b"), seen);
        // The caller has received nothing yet, because the collect is still running.
        assertNull(outcome[0]);

        // A failure delivered to the collect ends it and reaches its caller.
        IllegalStateException failure = new IllegalStateException("closed");
        // The failure ends the collect and reaches the caller as a Result.Failure holding the same
        // exception.
        stream.emit(ResultKt.createFailure(failure));
        assertSame(failure, ((Result.Failure) outcome[0]).exception);
        // Once the collect has ended, later values no longer reach the collector.
        stream.emit("c");
        assertEquals(3, seen.size());
    }

    @Test
    public void emitReferenceCallsTheCollectorsEmit() {
        List<Object> seen = new ArrayList<>();
        FlowCollector collector = (value, continuation) -> {
            seen.add(value);
            seen.add(continuation);
            return suspended;
        };
        ContinuationImpl continuation = caller(new Object[1]);

        // The reference calls emit with the value and the same continuation, and returns emit's
        // own result.
        assertSame(suspended, EmitReference.EMIT_REFERENCE.invoke(collector, "value", continuation));
        assertEquals(Arrays.asList("value", continuation), seen);
        try {
            // The third argument is cast to Continuation, so a string fails with
            // ClassCastException.
            EmitReference.EMIT_REFERENCE.invoke(collector, "value", "not a continuation");
            fail();
        } catch (ClassCastException expected) {
        }
    }

    @Test
    public void dispatchHandsTheTaskToTheDelegateAndCompletesItsFuture() throws Exception {
        List<Runnable> queued = new ArrayList<>();
        int[] runs = new int[1];
        ScheduledFutureCompleter done = new ScheduledFutureCompleter();

        // The delegate only queues, so run (mode 0) hands the task over without running it. The
        // future stays open until the queued runnable runs, and then completes with null.
        new DispatchRunnable(new DelegatingScheduledExecutorService(queued::add), () -> runs[0]++, done, 0).run();
        assertEquals(0, runs[0]);
        assertFalse(done.isDone());
        queued.get(0).run();
        assertEquals(1, runs[0]);
        assertNull(done.get());

        // Runs each task on the calling thread, so a task's exception reaches the caller of run
        // unless it is caught first.
        DelegatingScheduledExecutorService direct = new DelegatingScheduledExecutorService(Runnable::run);
        Runnable failing = () -> {
            throw new IllegalStateException("task failed");
        };
        // Mode 1: the failure goes to the future only.
        ScheduledFutureCompleter failed = new ScheduledFutureCompleter();
        new DispatchRunnable(direct, failing, failed, 1).run();
        assertTrue(failed.isCompletedExceptionally());
        // Any other mode: the failure also reaches the executor.
        ScheduledFutureCompleter rethrown = new ScheduledFutureCompleter();
        try {
            // With mode 5 the exception comes out of run itself, and the future is still completed
            // exceptionally.
            new DispatchRunnable(direct, failing, rethrown, 5).run();
            fail();
        } catch (IllegalStateException expected) {
        }
        assertTrue(rethrown.isCompletedExceptionally());
    }
}
