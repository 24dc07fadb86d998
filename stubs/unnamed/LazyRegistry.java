package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

/** Stand-in for Kotlin's lazy holder: builds its value once, on first use. Hands on to kotlin-stdlib. */
public final class LazyRegistry implements Lazy {
    private final Lazy lazy;

    public LazyRegistry(IndexedSupplier initializer) {
        this.lazy = LazyKt.lazy(initializer);
    }

    @Override
    public Object getValue() {
        return lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }
}
