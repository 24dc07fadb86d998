package unnamed;

/** Stand-in for Media3's subtitle parser, as a subtitle-parser factory makes it. */
public interface TrackWrapper {
}
