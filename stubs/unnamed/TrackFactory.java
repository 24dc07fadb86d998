package unnamed;

/** Stand-in for the subtitle binding's parser factory: hands on to the default factory it holds. */
public final class TrackFactory {
    public final Object formatSupport;

    public TrackFactory(FormatSupport formatSupport) {
        this.formatSupport = formatSupport;
    }

    public TrackWrapper create(Format format) {
        return ((FormatSupport) formatSupport).create(format);
    }
}
