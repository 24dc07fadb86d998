package unnamed;

import java.util.concurrent.atomic.AtomicReference;
import kotlin.jvm.functions.Function0;

/** Gives what the reference holds when asked, so a value filled in later is seen. */
public final class ReferenceHolder implements Function0 {
    public final AtomicReference reference;
    public final int tag;

    public ReferenceHolder(AtomicReference reference, int tag) {
        this.reference = reference;
        this.tag = tag;
    }

    @Override
    public Object invoke() {
        return reference.get();
    }
}
