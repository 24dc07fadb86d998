package unnamed;

public final class SuspendingContinuation extends ContinuationBase {
    public int label;
    public SharedStream flow;
    public StreamCollector collector;
    public Object result;
    public final SharedStream owner;

    public SuspendingContinuation(SharedStream stream, ContinuationBase completion) {
        super(completion);
        this.owner = stream;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this call as a resumption, so resumeCollect continues where
        // it stopped instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return SharedStream.resumeCollect(this.owner, this);
    }
}
