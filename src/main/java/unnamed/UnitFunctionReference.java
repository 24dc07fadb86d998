package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/** Bound reference to a method that takes one value and answers nothing (e.g. the view's recoverPassthroughSilence). */
public final class UnitFunctionReference extends FunctionReferenceImpl implements Function1 {
    /** Which method of a merged class the reference stands for. */
    public final int tag;

    public UnitFunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int unused, int tag) {
        super(arity, receiver, owner, name, signature, flags);
        this.tag = tag;
    }

    @Override
    public final Object invoke(Object value) {
        BoundCall.invoke(this, value);
        return Unit.INSTANCE;
    }
}
