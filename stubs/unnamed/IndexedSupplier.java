package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

/**
 * Stand-in for the shrunk Kotlin lambdas that build a value, chosen by kind. Kind 1 builds the shared
 * {@link SharedRegistry}, over an empty coroutine context.
 */
public final class IndexedSupplier implements Function0 {
    public final int kind;

    public IndexedSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind != 1) {
            throw new IllegalStateException("no value of kind " + kind);
        }
        return new SharedRegistry(EmptyCoroutineContext.INSTANCE);
    }
}
