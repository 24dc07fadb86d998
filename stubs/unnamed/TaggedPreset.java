package unnamed;

/** Stand-in for a shrunk library's preset objects, told apart by tag. */
public final class TaggedPreset {
    public final int tag;

    public TaggedPreset(int tag) {
        this.tag = tag;
    }
}
