package unnamed;

/** Stand-in for a shrunk library's handler objects, told apart by tag. */
public final class TaggedHandler {
    public final int tag;

    public TaggedHandler(int tag) {
        this.tag = tag;
    }
}
