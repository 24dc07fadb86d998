package unnamed;

/**
 * Stand-in for Play services' success continuations (shrunk, merged, chosen by tag). Tag 5, the one
 * the token fetch uses, hands the registration's answer on as the token task's result.
 */
public final class TaggedTaskStep {
    public final String id;
    public final int tag;

    public TaggedTaskStep(String id, int tag) {
        this.id = id;
        this.tag = tag;
    }

    public TaskHandle then(Object result) {
        return TaskHandle.forResult(result);
    }
}
