package unnamed;

/**
 * Callable reference to ValueCollector.emit. Its arity of 3 covers the receiver, the value and the
 * continuation.
 */
public final class EmitReference extends MethodReferenceBase implements TriFunction {
    public static final EmitReference EMIT_REFERENCE = new EmitReference(3, ValueCollector.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);

    public EmitReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object collector, Object value, Object continuation) {
        // The continuation must be a SuspendCallback, or the cast throws.
        return ((ValueCollector) collector).emit(value, (SuspendCallback) continuation);
    }
}
