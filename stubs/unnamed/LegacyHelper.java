package unnamed;

/** Stand-in for emoji2's font-provider helper before API 28 (none of its members is used). */
public final class LegacyHelper {
    public LegacyHelper(int tag) {}
}
