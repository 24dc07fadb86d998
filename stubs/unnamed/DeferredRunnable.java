package unnamed;

/** Stand-in for deferred tasks whose origin the code does not tell (shrunk, merged, chosen by tag; 1 runs a font request). */
public final class DeferredRunnable implements Runnable {
    private final Object target;
    private final int tag;

    public DeferredRunnable(Object target, int tag) {
        this.target = target;
        this.tag = tag;
    }

    @Override
    public void run() {
        if (tag == 1) {
            ((FontRequestTask) target).request.run();
        }
    }
}
