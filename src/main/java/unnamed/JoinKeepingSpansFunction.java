/*
 * Exposes SpanJoiner.joinKeepingSpans as a one-argument Kotlin function object, shared through
 * JOIN_KEEPING_SPANS. invoke casts its argument to List, throws NullPointerException for null and
 * returns the joined CharSequence.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class JoinKeepingSpansFunction extends FunctionReferenceImpl implements Function1 {
    public static final JoinKeepingSpansFunction JOIN_KEEPING_SPANS = new JoinKeepingSpansFunction(1, SpanJoiner.class, "joinKeepingSpans", "joinKeepingSpans(Ljava/util/List;)Ljava/lang/CharSequence;", 1);

    public JoinKeepingSpansFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object argument) {
        List list = (List) argument;
        list.getClass();
        return SpanJoiner.joinKeepingSpans(list);
    }
}
