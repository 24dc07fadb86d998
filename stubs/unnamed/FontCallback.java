package unnamed;

/** Stand-in for emoji2's metadata loader callback. */
public interface FontCallback {
    void onLoaded(MetadataRepo metadata);

    void onFailed(Throwable throwable);
}
