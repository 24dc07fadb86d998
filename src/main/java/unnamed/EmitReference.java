package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Callable reference to FlowCollector.emit. Its arity of 3 covers the receiver, the value and the
 * continuation.
 */
public final class EmitReference extends FunctionReferenceImpl implements Function3 {
    public static final EmitReference EMIT_REFERENCE = new EmitReference(3, FlowCollector.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);

    public EmitReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object collector, Object value, Object continuation) {
        // The continuation must be a Continuation, or the cast throws.
        return ((FlowCollector) collector).emit(value, (Continuation) continuation);
    }
}
