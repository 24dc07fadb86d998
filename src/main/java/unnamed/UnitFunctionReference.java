package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import org.landetec.nativevideo.DoviCompatReport;

/** Bound reference to a view method that takes one value and answers nothing: tag 4 recoverPassthroughSilence, tag 3 onDoviCompatReport. */
public final class UnitFunctionReference extends FunctionReferenceImpl implements Function1 {
    /** Which method of a merged class the reference stands for. */
    public final int tag;

    public UnitFunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int unused, int tag) {
        super(arity, receiver, owner, name, signature, flags);
        this.tag = tag;
    }

    @Override
    public final Object invoke(Object value) {
        ExoPlayerView view = (ExoPlayerView) this.receiver;
        if (tag == 3) {
            view.onDoviCompatReport((DoviCompatReport) value);
        } else {
            view.recoverPassthroughSilence((String) value);
        }
        return Unit.INSTANCE;
    }
}
