package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/** A setting computed once, on first read (Kotlin's lazy). */
public final class ObservableSetting {
    private final Lazy value;

    public ObservableSetting(Function0 initializer) {
        this.value = LazyKt.lazy(initializer);
    }

    public Object getValue() {
        return value.getValue();
    }
}
