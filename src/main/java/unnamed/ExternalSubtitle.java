package unnamed;

/** An external subtitle file of the current item: its URL, codec (as the player names formats), label and language. */
public final class ExternalSubtitle {
    public final String url;
    public final String mimeType;
    public final String label;
    public final String language;
    /** Set while the file is being fetched. */
    public volatile boolean loading;

    public ExternalSubtitle(String url, String mimeType, String label, String language) {
        this.url = url;
        this.mimeType = mimeType;
        this.label = label;
        this.language = language;
    }
}
