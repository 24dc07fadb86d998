package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.CoroutineContext;

public final class SharedRegistry {
    /**
     * Built once, when the class loads.
     */
    public static final Lazy REGISTRY;
    public final CoroutineContext coroutineContext;

    static {
        IndexedSupplier supplier = new IndexedSupplier(1);
        REGISTRY = LazyKt.lazy(supplier);
    }

    public SharedRegistry(CoroutineContext contextSource) {
        // getClass() serves as a null check and throws NullPointerException on null.
        contextSource.getClass();
        this.coroutineContext = contextSource;
    }
}
