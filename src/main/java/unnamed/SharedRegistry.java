package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class SharedRegistry {
    /**
     * Built once, when the class loads.
     */
    public static final LazyRegistry REGISTRY;
    public final CoroutineContext coroutineContext;

    static {
        IndexedSupplier supplier = new IndexedSupplier(1);
        REGISTRY = new LazyRegistry(supplier);
    }

    public SharedRegistry(CoroutineContext contextSource) {
        // getClass() serves as a null check and throws NullPointerException on null.
        contextSource.getClass();
        this.coroutineContext = contextSource;
    }
}
