package unnamed;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import org.landetec.nativevideo.DoviRpu;

/** Bound reference to DoviRpu.convertP7NalToP8: (NAL bytes, offset, length) to the converted NAL. */
public final class ByteArrayFunctionReference extends FunctionReferenceImpl implements Function3 {
    public ByteArrayFunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int unused) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object data, Object offset, Object length) {
        return ((DoviRpu) this.receiver).convertP7NalToP8((byte[]) data, ((Integer) offset).intValue(), ((Integer) length).intValue());
    }
}
