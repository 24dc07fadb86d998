package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

/**
 * Stand-in for the shrunk Kotlin lambdas that build a value, chosen by kind. Kind 1 builds the shared
 * {@link CoroutineContextHolder}, over an empty coroutine context.
 */
public final class IndexedSupplier implements Function0 {
    public final int kind;
    private final Object value;
    private final boolean hasValue;

    public IndexedSupplier(int kind) {
        this.kind = kind;
        this.value = null;
        this.hasValue = false;
    }

    /** A lambda that hands back the value it captured (the player builder's suppliers). */
    public IndexedSupplier(Object value, int kind) {
        this.kind = kind;
        this.value = value;
        this.hasValue = true;
    }

    @Override
    public Object invoke() {
        if (hasValue) {
            return value;
        }
        if (kind != 1) {
            throw new IllegalStateException("no value of kind " + kind);
        }
        return new CoroutineContextHolder(EmptyCoroutineContext.INSTANCE);
    }
}
