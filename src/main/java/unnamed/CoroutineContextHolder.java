/*
 * Wraps a CoroutineContext, rejecting null because getClass() throws NullPointerException, and
 * exposes SHARED, a Kotlin lazy value computed by an IndexedSupplier on first access.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.CoroutineContext;

public final class CoroutineContextHolder {
    public static final Lazy SHARED;
    public final CoroutineContext coroutineContext;

    static {
        IndexedSupplier supplier = new IndexedSupplier(1);
        SHARED = LazyKt.lazy(supplier);
    }

    public CoroutineContextHolder(CoroutineContext contextSource) {
        contextSource.getClass();
        this.coroutineContext = contextSource;
    }
}
