package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/** Bound reference to the view's effectiveStereoDownmix (tag 3): takes nothing and answers a boolean. */
public final class BooleanFunctionReference extends FunctionReferenceImpl implements Function0 {
    /** Which method of a merged class the reference stands for. */
    public final int tag;

    public BooleanFunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int unused, int tag) {
        super(arity, receiver, owner, name, signature, flags);
        this.tag = tag;
    }

    @Override
    public final Object invoke() {
        return ((ExoPlayerView) this.receiver).effectiveStereoDownmix();
    }
}
