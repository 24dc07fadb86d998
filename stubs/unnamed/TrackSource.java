package unnamed;

/** Stand-in for Media3's subtitle-parser factory: which formats it parses, how cues replace each other, and the parser. */
public interface TrackSource {
    boolean getTrackSelection(Format format);

    int getTrackType(Format format);

    TrackWrapper wrapSubtitleTrack(Format format);
}
