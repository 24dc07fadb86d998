package unnamed;

/** Stand-in for emoji2's metadata repo: the emoji typeface and its metadata list. */
public final class MetadataRepo {
    public final android.graphics.Typeface typeface;
    public final Object metadataList;

    public MetadataRepo(android.graphics.Typeface typeface, Object metadataList) {
        this.typeface = typeface;
        this.metadataList = metadataList;
    }
}
