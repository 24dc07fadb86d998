package unnamed;

/** Stand-in for the subtitle binding's parser factory: hands on to the default factory it holds. */
public final class TrackFactory {
    public final Object defaultFactory;

    public TrackFactory(DefaultCueParserFactory defaultFactory) {
        this.defaultFactory = defaultFactory;
    }

    public CueParser create(Format format) {
        return ((DefaultCueParserFactory) defaultFactory).create(format);
    }
}
